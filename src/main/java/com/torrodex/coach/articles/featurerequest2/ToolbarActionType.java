/*
 * The three kinds of toolbar action; the constructor ignores its int argument.
 */
package com.torrodex.coach.articles.featurerequest2;

public enum ToolbarActionType {
    ICON(0),
    TEXT(1),
    VOTE(2);

    ToolbarActionType(int value) {
    }
}
