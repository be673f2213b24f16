package net.sourceforge.fentevio;

/**
 * Defines an interface for a Best-First Search.
 */
public interface ScoringSearch extends Search {
    /**
     * In AbstractScoringSearch, a lower score is expanded sooner.
     */
    public double score(SearchNode node);
}
