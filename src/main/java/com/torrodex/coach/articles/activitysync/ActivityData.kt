package com.torrodex.coach.articles.activitysync

import com.torrodex.coach.articles.content2.CoachingSession
import java.io.Serializable

/**
 * Carries completed simple activity data.
 */
data class ActivityData(
    /**
     * An ID of a completed simple activity.
     */
    val activityId : String,
    val sportId : Int? = null,
    val simpleSession: CoachingSession? = null
) : Serializable
