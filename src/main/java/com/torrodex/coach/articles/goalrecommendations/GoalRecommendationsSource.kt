package com.torrodex.coach.articles.goalrecommendations

import com.torrodex.coach.articles.content4.ContentPreview
import io.reactivex.Single

/**
 * Source used to fetch the content recommended for a user goal.
 */
interface GoalRecommendationsSource {
    /**
     * Fetches recommendations for the goal by the given id
     *
     * @param goalId id of the user goal which recommendations need to be retrieved.
     * @return a Single containing previews of the content recommended for the goal.
     */
    fun getRecommendations(goalId: String): Single<List<ContentPreview>>
}
