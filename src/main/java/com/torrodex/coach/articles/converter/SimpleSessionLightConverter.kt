/*
 * Builds CoachingItemPreview entries for light simple sessions, each joined with its review
 * statistics. convertSimpleSessionsLight first maps the statistics by resourceId. It then converts
 * each simple session in list order, passing the statistic whose resourceId equals the session's
 * modelId, or null. Each session yields exactly one preview. Unlike the program variant, no
 * frequency is passed to the preview factory.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.coaching.output.coaching.SimpleSessionsLightAndStats
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.session5.SimpleSessionLight

object SimpleSessionLightConverter {
    private fun convertSimpleSessionLight(
            simpleSessionLight: SimpleSessionLight,
            statistics: ReviewStatistic?
    ): CoachingItemPreview {
        return CoachingItemPreview
                .fromSimpleSessionLight(
                        id = simpleSessionLight.modelId,
                        title = simpleSessionLight.title,
                        brandId = ArticleFragments.findSportType(simpleSessionLight.brandId),
                        imageUrl = simpleSessionLight.image,
                        state = SessionStateMapper.toSessionState(simpleSessionLight.state),
                        reviewStats = statistics?.let {
                            // Only built when a matching statistic exists; average and count are
                            // taken from reviewsAvg and reviewsCount.
                            DCReviewStats(
                                    average = statistics.reviewsAvg,
                                    count = statistics.reviewsCount
                            )
                        }
                )
    }

    fun convertSimpleSessionsLight(
            simpleSessionsLightAndStats: SimpleSessionsLightAndStats
    ): List<CoachingItemPreview> {
        val statistics = mutableMapOf<String, ReviewStatistic>()
        // When resourceIds repeat, the last statistic in the list is the one kept.
        simpleSessionsLightAndStats.statistics.forEach { statistic ->
            statistics[statistic.resourceId] = statistic
        }

        // Output order follows simpleSessions, and a session with no matching statistic still
        // produces a preview, with null review stats.
        return simpleSessionsLightAndStats.simpleSessions.map { simpleSessionLight ->
            convertSimpleSessionLight(
                    simpleSessionLight = simpleSessionLight,
                    statistics = statistics[simpleSessionLight.modelId]
            )
        }
    }
}
