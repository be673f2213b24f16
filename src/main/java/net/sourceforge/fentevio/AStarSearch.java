package net.sourceforge.fentevio;

/**
 * A* search (see "Artificial Intelligence") comes out of the ScoringSearch abstraction.
 */
public class AStarSearch extends AbstractScoringSearch {
    
    public double score(SearchNode node) {
        // Lower scores sort to the front, so the smallest cost-so-far plus estimate is expanded
        // first.
        return node.getEstimatedRestCost()+node.getCost();
    }
}
