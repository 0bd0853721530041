package com.torrodex.coach.domain.entities.coaching

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import java.io.Serializable

/**
 * The coaching an activity follows: its brand and coach, and at most one of a program session,
 * a simple session or a personalized session.
 */
data class TrainingData(
        val brand: DCBrand,
        val coachingConfigData: CoachingConfigData?,
        val afterSessionMessage: String?,
        val coach: DCCoachBasic?,
        val program: ProgramSessionData?,
        val simpleSession: SimpleSessionData?,
        val personalizedSessionData: PersonalizedSessionData?
) : Serializable {

    /**
     * Without config data, the session counts as neither video based nor zoned.
     */
    val isVideoBased: Boolean get() = coachingConfigData?.isVideoBased ?: false

    fun hasTargetZones(): Boolean = coachingConfigData?.hasTargetZones ?: false
}
