/*
 * Declares four boolean state queries for implementations to answer.
 */
package com.torrodex.coach.articles.measurement;

public interface StatusSource {
    boolean isLoaded();
    boolean isReady();
    boolean isActive();
    boolean isEnabled();
}
