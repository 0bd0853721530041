/*
 * Turns a highlights response into a flat list of HighlightContent. convertContainer first indexes
 * the container's review statistics by resource id. It then walks the highlights in order and
 * hands each one, with its matching statistic if there is one, to mapContent. mapContent picks the
 * content id and content type from the highlight's concrete subtype and returns null for
 * HighlightUnknown. Unknown highlights are therefore dropped, so the result can be shorter than
 * the input but keeps its order.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.content2.HighlightContent
import com.torrodex.coach.articles.highlight.Highlight2
import com.torrodex.coach.articles.highlight.HighlightArticle
import com.torrodex.coach.articles.highlight.HighlightDirectory
import com.torrodex.coach.articles.highlight.HighlightProgram
import com.torrodex.coach.articles.highlight.HighlightSimpleDirectory
import com.torrodex.coach.articles.highlight.HighlightSimpleSession
import com.torrodex.coach.articles.highlight.HighlightUnknown
import com.torrodex.coach.articles.highlight.HighlightsResponseContainer
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.domain.entities.review.DCReviewStats
import java.util.Locale

object ContentConverter {
    private fun mapContent(content: Highlight2, statistics: ReviewStatistic?): HighlightContent? {
        // Each known subtype supplies its own id field, so the id in the result comes from a
        // different property per type; HighlightUnknown leaves the whole function with null.
        val (contentId, contentType) = when (content) {
            is HighlightSimpleDirectory -> content.simpleGoalId to HighlightContent.ContentType.SIMPLE_GOAL
            is HighlightArticle -> content.articleId to HighlightContent.ContentType.ARTICLE
            is HighlightProgram -> content.programId to HighlightContent.ContentType.PROGRAM
            is HighlightDirectory -> content.goalId to HighlightContent.ContentType.GOAL
            is HighlightSimpleSession -> content.sessionId to HighlightContent.ContentType.SIMPLE_SESSION
            is HighlightUnknown -> return null
        }

        return HighlightContent(
                contentId,
                contentType,
                brandId = ArticleFragments.findSportType(content.brandId.toInt()),
                position = content.position,
                locale = Locale(content.language),
                reviewStats = statistics?.let {
                    // Only built when a statistic matched this highlight's id; otherwise
                    // reviewStats stays null.
                    DCReviewStats(
                            average = statistics.reviewsAvg,
                            count = statistics.reviewsCount
                    )
                }
        )
    }

    fun convertContainer(container: HighlightsResponseContainer): List<HighlightContent> {
        // Keyed by resourceId; if two statistics share an id, the later one in the list wins.
        val statisticsMap: MutableMap<String, ReviewStatistic> = mutableMapOf()
        for (statistics in container.statistics) {
            statisticsMap[statistics.resourceId] = statistics
        }
        val content = mutableListOf<HighlightContent>()
        for (highlight in container.highlights) {
            // A highlight whose id is "a1" gets the statistic whose resourceId is "a1", or null
            // when none exists.
            val statistics = statisticsMap[highlight.id]

            // A null from mapContent (an unknown highlight) is skipped, not added.
            mapContent(highlight, statistics)?.let {
                content.add(it)
            }
        }
        return content
    }
}
