/*
 * Activity-style lifecycle stages, declared in the order they normally occur.
 */
package com.torrodex.coach.articles.tracking2;

public enum LifecycleState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
