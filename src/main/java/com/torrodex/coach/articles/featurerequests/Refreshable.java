package com.torrodex.coach.articles.featurerequests;

/**
 * Single-method callback for objects that can be asked to refresh.
 */
public interface Refreshable {
    void refresh();
}
