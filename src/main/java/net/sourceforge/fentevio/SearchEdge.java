package net.sourceforge.fentevio;

/**
 * Defines an interface for a search edge.
 */
public interface SearchEdge {

    /**
     * With linkForward and linkBackward, fromNode is the parent and toNode the child.
     */
    public SearchNode getFromNode();
    public SearchNode getToNode();
    public void setFromNode(SearchNode fromNode);
    public void setToNode(SearchNode toNode);
    
    public Object getDomainObject();
    public void setDomainObject(Object domainObject);
}
