/*
 * A single-query contract for whether the app is currently in the background.
 */
package com.torrodex.coach.articles.session10;

public interface ForegroundChecker {
    boolean isAppInBackground();
}
