/*
 * Contract for two separate streams, program and lesson, that both emit CoachingEvent values.
 */
package com.torrodex.coach.articles.sources

import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent
import io.reactivex.Flowable

interface PreviewSourcePair {
    fun getProgramPreviews(): Flowable<CoachingEvent>

    fun getLessonPreviews(): Flowable<CoachingEvent>
}
