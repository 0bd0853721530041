/*
 * Receives a single string result through onResult.
 */
package com.torrodex.coach.articles.executor;

public interface Callback {
    void onResult(String param);
}
