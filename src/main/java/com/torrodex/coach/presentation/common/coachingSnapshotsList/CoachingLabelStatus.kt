package com.torrodex.coach.presentation.common.coachingSnapshotsList

/**
 * The label a catalog row carries: a program the user follows now, or one already done.
 */
enum class CoachingLabelStatus {
    UNDERWAY,
    DONE
}
