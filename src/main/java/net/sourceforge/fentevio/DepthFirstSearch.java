package net.sourceforge.fentevio;

import java.util.Collection;

/**
 * Represents a Depth-First Search (see "Artificial Intelligence" by Rich & Knight).
 */
public class DepthFirstSearch extends AbstractOpenClosedListSearch {

    /** 
     * Constructor.
     */
    public DepthFirstSearch() {
        
    }
    
    
    protected void writeState(SearchNode state) {
        // Inserting at the head makes the newest state the next one expanded.
        getOpenList().add(0, state);
    }
    
    protected void writeStates(Collection states) {
        // The children go to the head in their own order, so the first child is expanded next.
        getOpenList().addAll(0, states);
    }

}
