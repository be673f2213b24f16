package net.sourceforge.fentevio;

import java.util.Collection;

/**
 * Defines an interface for a search node.
 */
public interface SearchNode {
        
    /**
     * Getter for property incomingEdges.  This method return a Collection of all of the edges that
     * led to this search node.
     *
     * @return Value of property incomingEdges.
     */
    public Collection getIncomingEdges();

    /**
     * Getter for property outgoingEdges.  Returns a Collection of the edges that represent search nodes
     * that can be expanded from this one.
     *
     * @return Value of property outgoingEdges.
     */
    public Collection getOutgoingEdges();

    /**
     * Setter for property incomingEdges.
     *
     * @param incomingEdges New value of property incomingEdges.
     *
     */
    public void setIncomingEdges(Collection incomingEdges);

    /**
     * Setter for property outgoingEdges.
     *
     * @param outgoingEdges New value of property outgoingEdges.
     *
     */
    public void setOutgoingEdges(Collection outgoingEdges);
    /**
     * Returns the domain object that this node represents.
     * @return See Description
     */    
    public Object getDomainObject();
    
    /**
     * Sets the domain object of this search node.
     * @param domainObject See description
     */
    public void setDomainObject(Object domainObject);
    
    /**
     * Getter for property depth.
     *
     * @return Value of property depth.
     */
    public int getDepth();

    /**
     * Getter for property breadth.
     *
     * @return Value of property breadth.
     */
    public int getBreadth();

    /**
     * This method returns true if this search node represents a goal state.
     *
     * @return A flag representing whether this node represents a goal state.
     */
    public boolean isGoal();

    /**
     * Getter for property estimatedRestCost. This method represents scoring criteria to be
     * used in a Best-First search.
     *
     * @return Value of property estimatedRestCost.
     */
    public double getEstimatedRestCost();
    
    /**
     * This method returns the accumulated cost of this search node.  (This represents g(x) from the
     * A* search criteria).
     * @return The accumulated cost of the search node.
     */
    public double getCost();

    /**
     * This method specifies whether a search branch has reached a cutoff point.
     *
     * @return See Description
     */
    public boolean cutoff();
    
    /**
     * This method specifies how the search can expand out from this node.
     *
     * @return See Description
     */
    public Collection expand();

}
