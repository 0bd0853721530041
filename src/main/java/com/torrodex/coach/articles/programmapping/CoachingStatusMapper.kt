/*
 * Translates coaching statuses between the sports-tracking data layer and the program domain, one
 * value at a time, through exhaustive when expressions.
 */
package com.torrodex.coach.articles.programmapping

import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus

internal object CoachingStatusMapper {

    /**
     * One-to-one mapping, where each data status has a same-named domain status.
     */
    fun toDomainStatus(status: StdCoachingStatus): ItemStatus {
        return when (status) {
            StdCoachingStatus.PENDING -> ItemStatus.PENDING
            StdCoachingStatus.PROCESSING -> ItemStatus.PROCESSING
            StdCoachingStatus.COMPLETED -> ItemStatus.COMPLETED
            StdCoachingStatus.CANCELLED -> ItemStatus.CANCELLED
            StdCoachingStatus.UNKNOWN -> ItemStatus.UNKNOWN
        }
    }

    /**
     * Both NOT_DONE and SKIPPED become PENDING, so after this conversion a skipped session looks
     * the same as an undone one.
     */
    fun toCoachingStatus(status: SessionStatus): StdCoachingStatus {
        return when (status) {
            SessionStatus.NOT_DONE -> StdCoachingStatus.PENDING
            SessionStatus.SKIPPED -> StdCoachingStatus.PENDING
            SessionStatus.DONE -> StdCoachingStatus.COMPLETED
        }
    }
}
