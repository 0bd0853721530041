package com.torrodex.coach.domain.activity.processing.coaching.loader

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType

/**
 * The coached session stored for the activity being recorded: its steps, brand and coach, and
 * what to show after it. programModelId is set only for program sessions.
 */
data class StoredCoachedActivity(
        val sessionId: String,
        val programModelId: String?,
        val brand: DCBrand,
        val afterSessionMessage: String?,
        val type: ActivityType,
        val coach: DCCoachBasic?,
        val adviceList: List<String>,
        val states: List<CoachedActivityState>
) {
    /**
     * True when a step plays a video.
     */
    fun isVideoBased(): Boolean = states.any { state -> state.events.any { it.eventType == CoachingEventType.VIDEO } }

    /**
     * True when a step has a target zone.
     */
    fun hasTargetZones(): Boolean = states.any { it.targetZone != null }
}
