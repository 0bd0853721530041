/*
 * Names fragment lifecycle stages; declaration order differs from lifecycle order, so ordinals
 * should not be compared.
 */
package com.torrodex.coach.articles.tracking2;

public enum FragmentState {
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    ATTACHED,
    VIEW_CREATED,
    DETACHED
}
