/*
 * Serializable bundle of what a training needs: sport, optional coaching config, coach, program,
 * single session and personalized interval data.
 */
package com.torrodex.coach.articles.content2

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.dj.CoachSimple
import java.io.Serializable

data class TrainingData(
    val brand: SportType,
    val sportId: Int,
    val coachingConfigData: ActivityRange?,
    val afterSessionMessage: String?,
    val coach: CoachSimple?,
    val program: ProgramSessionData?,
    val simpleSession: CoachingSession?,
    val personalizedSessionData: PersonalizedIntervalData?
) : Serializable {

    /**
     * A null config counts as disabled here and as inactive in the flag below.
     */
    val isCoachingConfigEnabled: Boolean get() = coachingConfigData?.isEnabled() ?: false

    val isCoachingConfigActive: Boolean get() = coachingConfigData?.isActive() ?: false
}
