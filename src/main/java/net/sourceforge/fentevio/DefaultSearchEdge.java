/*
 * Holds an edge's domain object and its two end nodes exactly as passed in. The setters can
 * repoint either end afterward without touching the nodes' edge collections, and toString needs a
 * non-null domain object.
 */
package net.sourceforge.fentevio;

/**
 * A simple implementation of the SearchEdge interface.
 */
public class DefaultSearchEdge implements SearchEdge {
    private SearchNode fromNode;
    private SearchNode toNode;
    private Object domainObject;

    
    /**
     * Argument order is domain object, then source node, then target node.
     */
    public DefaultSearchEdge(Object domainObject, SearchNode fromNode, SearchNode toNode) {
        this.domainObject = domainObject;
        this.fromNode = fromNode;
        this.toNode = toNode;
        
    }
    
    public Object getDomainObject() {
        return this.domainObject;
    }
    
    public SearchNode getFromNode() {
        return this.fromNode;
    };
    
    public SearchNode getToNode() {
        return this.toNode;
    };
    
    public void setDomainObject(Object domainObject) {
        this.domainObject=domainObject;
    };
    
    public void setFromNode(SearchNode fromNode) {
        this.fromNode = fromNode;
    };
    
    public void setToNode(SearchNode toNode) {
        this.toNode = toNode;
    };
    
    
    public String toString() {
        return getDomainObject().toString();
    }
}
