package net.sourceforge.fentevio;

import java.util.Collection;

/**
 * Represents a Breadth-First search.  (See "Artificial Intelligence" by Rich & Knight).
 */
public class BreadthFirstSearch extends AbstractOpenClosedListSearch {

    /** 
     * Constructor.
     */
    public BreadthFirstSearch() {
        
    }
    
    
    protected void writeState(SearchNode state) {
        // Appending at the tail makes the open list first-in, first-out.
        getOpenList().add(state);
    }
    
    protected void writeStates(Collection states) {
        // Children queue behind all earlier nodes, so shallow levels finish first.
        getOpenList().addAll(states);
    }
    
}
