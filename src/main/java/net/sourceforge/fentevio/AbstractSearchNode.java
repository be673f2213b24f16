/*
 * Gives search nodes shared plumbing: a domain object, incoming and outgoing edge collections,
 * path walking and path printing, while subclasses supply depth, breadth, goal test, expansion and
 * path. Equality and hash code delegate to the domain object, which lets the search's closed list
 * and open list indexOf treat two nodes for the same state as one. Defaults make cost equal to
 * depth, the estimate zero and cutoff false, so a scoring search using these defaults orders by
 * depth alone.
 */
package net.sourceforge.fentevio;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * An implementation of the SearchNode interface ignoring the way in which
 * nodes will be expanded.
 */
public abstract class AbstractSearchNode implements SearchNode {
    
    /**
     * This utility can be used to print a path to standard output.
     * @param path List of AbstractSearchNodes and SearchEdges representing the path to be printed.
     */
    public static void dumpPath(List path) {
        dumpPath(System.out, path);
    }
    
    /**
     * This utility can be used to print a path to a stream.
     * @param ps The stream to print the path to.
     * @param path A List of AbstractSearchNodes and SearchEdges.
     */
    public static void dumpPath(PrintStream ps, List path) {
        // Prints each element on its own line with an arrow between neighbours and none after the
        // last: for A, B, C the output is A, arrow, B, arrow, C.
        for ( Iterator pit=path.iterator(); pit.hasNext(); ) {
            Object o = pit.next();
            ps.println(o);
            if ( pit.hasNext() ) {
                ps.println("||");
                ps.println("\\/");
            }
        }
    }

    /**
     * Both collections start empty; the link methods add to them, and the setters replace them
     * wholesale.
     */
    private Collection incomingEdges = new ArrayList();
    private Collection outgoingEdges = new ArrayList();
    private Object domainObject;
    
    /** 
     * Constructor.
     */
    public AbstractSearchNode() {
        
    }

    //==========================================================================
    // PROTECTED METHODS
    //==========================================================================  
    protected List getFirstPathIn() {
        // Walks backward from this node, so the list runs from this node toward the root,
        // alternating nodes and edges: [this, edge, parent, edge, grandparent].
        List path = new ArrayList();
        getFirstPathIn(path, this);
        return path;
    }
    
    protected List getFirstPathOut() {
        List path = new ArrayList();
        getFirstPathOut(path, this);
        return path;
    }
    
    protected void linkBackward(Object edgeDomainObject, SearchNode previousSearchNode) {
        // One shared edge object is added to both ends, so each node's collection sees the same
        // edge.
        SearchEdge edge = new DefaultSearchEdge(edgeDomainObject, previousSearchNode, this);
        getIncomingEdges().add(edge);
        previousSearchNode.getOutgoingEdges().add(edge);
    }
    
    protected void linkForward(Object edgeDomainObject, SearchNode nextSearchNode) {
        SearchEdge edge = new DefaultSearchEdge(edgeDomainObject, this, nextSearchNode);
        getOutgoingEdges().add(edge);
        nextSearchNode.getIncomingEdges().add(edge);
    }
    
    /**
     * Follows only the first incoming edge at each step because of the break, stopping at a node
     * with none; the first edges must not form a cycle, since nothing tracks visited nodes.
     */
    private void getFirstPathIn(List path, SearchNode searchNode) {
        path.add(searchNode);
        for ( Iterator it=searchNode.getIncomingEdges().iterator(); it.hasNext(); ) {
            SearchEdge edge = (SearchEdge)it.next();
            path.add(edge);
            getFirstPathIn(path, edge.getFromNode());
            break;
        }
    }
    
    private void getFirstPathOut(List path, SearchNode searchNode) {
        path.add(searchNode);
        for ( Iterator it=searchNode.getOutgoingEdges().iterator(); it.hasNext(); ) {
            SearchEdge edge = (SearchEdge)it.next();
            path.add(edge);
            getFirstPathOut(path, edge.getToNode());
            break;
        }
    }
    
    //==========================================================================
    // PUBLIC METHODS
    //==========================================================================    
    
    public boolean cutoff() {
        return false;
    }
    
    public abstract int getBreadth();
    /**
     * Each level of depth counts as one unit of cost.
     */
    public double getCost() {
        return getDepth();
    }
    
    public abstract int getDepth();
    public double getEstimatedRestCost() {
        return 0.0;
    }
    
    public abstract Collection expand();
    
    public Object getDomainObject() {
        return this.domainObject;
    }
    
    public Collection getIncomingEdges() {
        return this.incomingEdges;
    }

    public Collection getOutgoingEdges() {
        return this.outgoingEdges;
    }
    
    public void setDomainObject(Object domainObject) {
        this.domainObject = domainObject;
    }
    
    public void setIncomingEdges(Collection incomingEdges) {
        this.incomingEdges = incomingEdges;
    }
    
    public void setOutgoingEdges(Collection outgoingEdges) {
        this.outgoingEdges = outgoingEdges;
    }

    /**
     * toString, equals and hashCode all call the domain object, so a node without one throws
     * NullPointerException.
     */
    public String toString() {
        return getDomainObject().toString();
    }
    
    public boolean equals(Object o) {
        // Any SearchNode implementation is accepted, compared only by domain object.
        if ( !(o instanceof SearchNode) ) return false;
        return getDomainObject().equals(((SearchNode)o).getDomainObject());
    }
    
    public int hashCode() {
        return getDomainObject().hashCode();
    }
    public abstract List getPath();
}
