/*
 * Builds advice domain objects from coaching articles and from grouped advice responses.
 * convertAdvice and convertAdviceSummary both normalise the article illustration through
 * convertIllustration and choose one display URL with firstAvailableUrl. Only convertAdvice
 * converts the body, handing each block to ArticleContentConverter. groupAdvicesByKey joins
 * preview articles to their review statistics by token.
 */
package com.torrodex.coach.articles.converters3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.advice.ArticleIllustration2
import com.torrodex.coach.articles.advice.ArticleSummary
import com.torrodex.coach.articles.advice5.AdviceResponseContainer
import com.torrodex.coach.articles.article.Article2
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.coaching.output.coaching.Article
import com.torrodex.coach.articles.output.ArticleIllustration
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.domain.entities.review.DCReviewStats
internal object ArticleConverter {

    /**
     * Uses the article token as the preview identifier; reviewStats stays null when no statistic
     * was found for that token.
     */
    private fun convertCoachWithStats(article: Article2, statistics: ReviewStatistic?): AdvicePreview {
        return AdvicePreview(
            article.token,
            article.title,
            article.photo.toString(),
            reviewStats = statistics?.let { DCReviewStats(it.reviewsAvg, it.reviewsCount) }
        )
    }

    // Blank URLs are turned into null.
    private fun convertIllustration(illustration: ArticleIllustration): ArticleIllustration2 {
        val main = "${illustration.main}".takeIf { it.isNotBlank() }
        // The icon field fills the preview slot of ArticleIllustration2.
        val preview = "${illustration.icon}".takeIf { it.isNotBlank() }
        val header = "${illustration.header}".takeIf { it.isNotBlank() }
        val column = "${illustration.column}".takeIf { it.isNotBlank() }
        val navigation = "${illustration.navigation}".takeIf { it.isNotBlank() }
        val navigationWide = "${illustration.navigationWide}".takeIf { it.isNotBlank() }
        val wide = "${illustration.wide}".takeIf { it.isNotBlank() }
        return ArticleIllustration2(main, preview, header, column, navigation, navigationWide, wide)
    }

    /**
     * The order of preference is navigationWide, navigation, wide, main, then preview, and header
     * and column are never chosen. For example, if navigationWide is null and navigation is set,
     * navigation is returned; if all five are null, the result is an empty string.
     */
    private fun firstAvailableUrl(illustration: ArticleIllustration2): String {
        return illustration.navigationWide
            ?: illustration.navigation
            ?: illustration.wide
            ?: illustration.main
            ?: illustration.preview
            ?: ""
    }

    /**
     * Converts advice.brand to a SportType and keeps the contents in their original order, with
     * one converted block per entry.
     */
    fun convertAdvice(key: AdviceKey, advice: Article, reviewStats: DCReviewStats? = null, coach: ArticleSummary? = null): Advice {
        val illustration = convertIllustration(advice.illustration)
        return Advice(
            advice.id,
            advice.uid,
            key,
            SportType.fromPrismicIdOrDefault(advice.brand),
            advice.title,
            firstAvailableUrl(illustration),
            illustration,
            advice.shortDescription,
            coach,
            reviewStats = reviewStats,
            contents = advice.contents.map { ArticleContentConverter.convert(it) }
        )
    }

    /**
     * Unlike convertAdvice, this uses advice.uid as the identifier and skips the body contents.
     */
    fun convertAdviceSummary(advice: Article, reviewStats: DCReviewStats? = null): AdvicePreview {
        return AdvicePreview(
            advice.uid,
            advice.title,
            firstAvailableUrl(convertIllustration(advice.illustration)),
            reviewStats = reviewStats
        )
    }

    fun groupAdvicesByKey(adviceContainer: AdviceResponseContainer): Map<String, List<AdvicePreview>> {
        // associateBy keeps the last statistic for a repeated resourceId, and associate below
        // keeps only the last group for a repeated resourceName. For example, the statistic for
        // resource t1 attaches to every article whose token is t1, and articles with no match get
        // null stats.
        val reviews = adviceContainer.statistics.associateBy { it.resourceId }
        return adviceContainer.advice.associate {
            it.resourceName to
                    it.articles.map { article -> convertCoachWithStats(article, reviews[article.token]) }
        }
    }
}
