package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.sessionend.CoachingSessionEndData

/**
 * Emits CoachingSessionEndData items.
 */
interface RecommendationSource {
    fun getRecommendations(): i<CoachingSessionEndData>
}
