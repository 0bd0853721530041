/*
 * Callback run, with no arguments, when a toolbar action's view is clicked.
 */
package com.torrodex.coach.articles.featurerequest2;

public interface ToolbarClickListener {
    void onClick();
}
