/*
 * Declares a single yes-or-no test on a preference key.
 */
package com.torrodex.coach.articles.preferences2;

public interface KeyMatcher {
    boolean matches(String key);
}
