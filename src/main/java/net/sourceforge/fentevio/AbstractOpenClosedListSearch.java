/*
 * Runs a generic open/closed list search shared by the concrete searches: setSeed puts the seed on
 * both lists, and search() keeps removing the head of the open list, returning it if it is a goal
 * and expanding it otherwise. Expansion filters the children through the cutoff rules and the
 * closed list, marks the survivors closed, and passes them to the subclass's writeStates, whose
 * placement in the open list sets the search order. Both lists persist between calls, so each
 * further search() call resumes after the last goal found.
 */
package net.sourceforge.fentevio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Contains a basic implementation of an open/closed list search (see 'Artificial
 * Intelligence' by Rich & Knight).
 * 
 * Special things to note: The adding of states to the open list occurs in subclasses.
 */
public abstract class AbstractOpenClosedListSearch implements Search {
    protected SearchNode seed = null;
    
    // Some constraints tracking variables and such
    protected int maxDepth = -1;
    /**
     * A value of -1 turns off the matching limit; cutOff and checkForEmergencyStop test for -1
     * before comparing.
     */
    protected int maxExpands = -1;
    protected int maxClosed = -1;
    protected int maxOpen = -1;
    
    /**
     * Counts expansions across every search call and is never reset; because the && in
     * checkForEmergencyStop short-circuits, it only advances while maxExpands is set.
     */
    protected int expandCnt = 0;
    
    // Note that this is a List because ORDER MATTERS!!!
    protected List openList = new ArrayList();
    /**
     * Stays null until setSeed runs, so setSeed must come before search or getClosedList.
     */
    protected Collection closedList;
    
    /**
     * When true, a goal's children are queued before the goal is returned, so a later search()
     * call can continue past it.
     */
    protected boolean expandGoal = false;
    protected boolean closeGoal = true;
    
    /**
     * Read only in setSeed, so setUseHashSet takes effect only if called before setSeed; the
     * HashSet relies on the nodes' equals and hashCode.
     */
    protected boolean useHashSet = true;

    /** 
     * Constructor.
     */
    public AbstractOpenClosedListSearch() {
        
    }
    
        
    public void setSeed(SearchNode seed) {
        this.seed = seed;
        // A new closed list replaces any earlier one on each call, but the open list is not
        // cleared.
        if ( useHashSet ) closedList = new HashSet();
        else closedList = new ArrayList();
        getClosedList().add(seed);
        getOpenList().add(seed);
    }
    
    public Collection search(int maxGoals) throws SearchException {
        Collection goals = new ArrayList();
        int cnt = 0;
        SearchNode node;
        // cnt++ is tested before search() runs: with maxGoals 2 the counts 0 and 1 pass and 2
        // stops, so at most two goals; 0 returns an empty collection without searching.
        while ( (maxGoals==-1 || cnt++<maxGoals) && (node=search())!=null ) {
            System.out.println("Found a goal: "+node);
            goals.add(node);
        }
        return goals;
    }
    
    public SearchNode search() throws SearchException {
        while ( getOpenList().size() > 0 ) {
            // The head is always taken; the subclass's writeStates decides what lands there.
            SearchNode searchNode = (SearchNode)getOpenList().remove(0);
            
            if ( searchNode.isGoal() ) {
                if ( getExpandGoal() ) expand(searchNode);
                return searchNode;
            }
            expand(searchNode);
        }
        // Null means the open list ran dry with no further goal.
        return null;
    }
    
    public Collection getClosedList() {
    	return closedList;
    }
    
    public List getOpenList() {
    	return openList;
    }
    
    public void setUseHashSet(boolean useHashSet) {
        this.useHashSet = useHashSet;
    }
    
    public boolean getExpandGoal() {
        return this.expandGoal;
    }
    
    public void setExpandGoal(boolean expandGoal) {
        this.expandGoal = expandGoal;
    }

    public int getMaxDepth() {
        return this.maxDepth;
    }
    
    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }
    
    public int getMaxClosed() {
        return this.maxClosed;
    }
    
    public int getMaxExpands() {
        return this.maxExpands;
    }
    
    public int getMaxOpen() {
        return this.maxOpen;
    }
    
    public void setMaxClosed(int maxClosed) {
        this.maxClosed = maxClosed;
    }
    
    public void setMaxExpands(int maxExpands) {
        this.maxExpands = maxExpands;
    }
    
    public void setMaxOpen(int maxOpen) {
        this.maxOpen = maxOpen;
    }
    
    
    /**
     * Getter for property closeGoal.  Determines whether a goal gets added into the
     * closed list.
     *
     * @return Value of property closeGoal.
     */
    public boolean getCloseGoal() {
        return this.closeGoal;
    }
    
    /**
     * Setter for property closeGoal.
     *
     * @param closeGoal New value of property closeGoal.
     *
     */
    public void setCloseGoal(boolean closeGoal) {
        this.closeGoal = closeGoal;
    }
    
    
    protected void expand(SearchNode searchNode) throws SearchException {
        // Limits are checked before expanding, so a SearchException leaves this node off both the
        // open list and its children's queue.
        checkForEmergencyStop();
        Collection states = new ArrayList();
        
        Collection expandedStates = searchNode.expand();
        
        for ( Iterator it=expandedStates.iterator(); it.hasNext(); ) {
            SearchNode nextNode = (SearchNode)it.next();
            
            // A cut-off child is not added to the closed list, so it can be generated again later.
            if ( cutOff(nextNode) ) continue;
            if ( getClosedList().contains(nextNode) ) {
                // a scoring search keeps the cheaper of two paths to a node that is still open
                int i = this instanceof ScoringSearch ? getOpenList().indexOf(nextNode) : -1;
                // Example: if an open copy costs 5 and the new path costs 3, the old copy leaves
                // both lists and the new one goes on; at equal or higher cost the new one is
                // dropped. Equality uses the domain object, so indexOf finds the older node for
                // the same state.
                if ( i==-1 || ((SearchNode)getOpenList().get(i)).getCost() <= nextNode.getCost() ) continue;
                getOpenList().remove(i);
                getClosedList().remove(nextNode);
            }
            
            if ( getCloseGoal() || !nextNode.isGoal() ) getClosedList().add(nextNode);
            
            states.add(nextNode);
        }

        // Nothing is written when every child was filtered out.
        if ( states.size() > 0 ) {
            writeStates(states);
        }
    }
    
    protected abstract void writeState(SearchNode state);
    
    protected abstract void writeStates(Collection states);
    
    protected void checkForEmergencyStop() throws SearchException {
        // Pre-increment: with maxExpands 3, the fourth expansion throws.
        if ( getMaxExpands()!=-1 && ++expandCnt > getMaxExpands() ) throw new SearchException(
            "Too many expansions("+expandCnt+")! Stopping!"
        );
        if ( getMaxClosed() != -1 && getClosedList().size() > getMaxClosed() ) throw new SearchException(
            "Too many closed nodes("+getClosedList().size()+")! Stopping!"
        );
    }
    
    protected boolean cutOff(SearchNode searchNode) {
        if ( searchNode.cutoff() ) return true;
        if ( getMaxDepth()!=-1 && searchNode.getDepth()>getMaxDepth() ) return true;
        // Compares the current open list size only; children collected in the same expansion are
        // added afterward, so the list can exceed maxOpen by one expansion's worth.
        if ( getMaxOpen()!=-1 && getOpenList().size() > getMaxOpen() ) return true;
        return false;
    }

}
