package net.sourceforge.fentevio;

/**
 * Thrown when a search has to stop, for instance because it went past one of
 * its limits (too many expansions or closed nodes).
 */
public class SearchException extends Exception {

    /**
     * Constructor.
     * @param message Says why the search stopped.
     */
    public SearchException(String message) {
        // The message is kept as given; the tests compare it word for word.
        super(message);
    }
}
