/*
 * Turns the open/closed search into best-first search: every write appends the nodes to the open
 * list and re-sorts the whole list by the subclass's score, lowest first, so search() always takes
 * a lowest-scoring node.
 */
package net.sourceforge.fentevio;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * Provides an implementation of a Best-First search infrastructure (see "Artificial
 * Intelligence" by Rich & Knight).
 */
public abstract class AbstractScoringSearch extends AbstractOpenClosedListSearch implements ScoringSearch {

    /** 
     * Constructor.
     */
    public AbstractScoringSearch() {
        
    }
    
    public abstract double score(SearchNode node);
    
    
    protected void writeStates(Collection states) {
        getOpenList().addAll(states);
        sortList();
    }
    
    protected void writeState(SearchNode state) {
        getOpenList().add(state);
        sortList();
    }
    
    protected void sortList() {
        Collections.sort(getOpenList(), new Comparator() {		
            public int compare(Object ob1, Object ob2) {
                SearchNode sn1 = (SearchNode) ob1;
                SearchNode sn2 = (SearchNode) ob2;
                double sc1 = score(sn1);
                double sc2 = score(sn2);
                
                double cost1 = sn1.getCost();
                double cost2 = sn2.getCost();
                
                // equal scores: the node with the higher cost comes first
                if ( sc1 == sc2  ){
                    // Ties on score put the higher cost first; Collections.sort is stable, so
                    // nodes equal in both keep their insertion order.
                    return cost1<cost2?1:cost1>cost2?-1:0;
                }
                return sc1>sc2?1:-1;
            }
        
        });
    }
}
