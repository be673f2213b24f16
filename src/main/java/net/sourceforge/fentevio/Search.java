/*
 * Contract for a search: call setSeed first, then ask for one goal or up to maxGoals goals.
 */
package net.sourceforge.fentevio;

import java.util.Collection;

/**
 * Defines an abstract search.
 */
public interface Search {    
    public void setSeed(SearchNode seed);
    public SearchNode search() throws SearchException;
    public Collection search(int maxGoals) throws SearchException;
}
