package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.coaching2.CoachingEvent
import com.torrodex.coach.articles.s21.i

/**
 * Both methods emit CoachingEvent.
 */
interface PreviewSourcePair {
    fun getProgramPreviews(): i<CoachingEvent>

    fun getLessonPreviews(): i<CoachingEvent>
}
