/*
 * Callback that receives the boolean outcome of a load.
 */
package com.torrodex.coach.articles.listener2;

public interface LoadResultListener {
    void handleLoadResult(boolean result);
}
