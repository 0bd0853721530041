/*
 * Contract for a source that emits CoachingSessionEndData as a reactive stream.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable
import com.torrodex.coach.articles.sessionend.CoachingSessionEndData

interface RecommendationSource {
    fun getRecommendations(): Flowable<CoachingSessionEndData>
}
