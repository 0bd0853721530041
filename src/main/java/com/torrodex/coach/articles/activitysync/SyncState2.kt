/*
 * Maps each sync stage to a progress percentage, FAILED to -100.
 */
package com.torrodex.coach.articles.activitysync

enum class SyncState2(val progressPercentage: Int) {
    NONE(0),

    STARTED(10),

    READY(50),

    SENT(75),

    SUCCEED(100),

    FAILED(-100),
}
