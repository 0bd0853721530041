/*
 * Four states for a Countdown, each printed with its own label by Countdown.toString.
 */
package com.torrodex.coach.articles.activitysync;

public enum SyncState {
    DISABLED,
    IN_PROGRESS,
    GO,
    START
}
