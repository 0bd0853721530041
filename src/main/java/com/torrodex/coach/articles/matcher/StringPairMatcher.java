package com.torrodex.coach.articles.matcher;

/**
 * Pairwise string test; each implementation decides what counts as a match, including for nulls.
 */
public interface StringPairMatcher {
    /**
     * Returns {@code true} if the given strings match.
     */
    boolean matches(String value1, String value2);
}
