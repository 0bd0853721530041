/*
 * Holds one full advice article: its ids and key, sport, title and images, an optional coach
 * summary and review stats, and its ordered content blocks. It implements AdviceModel, so code
 * that reads only uid, title, photo and stats accepts it and an AdvicePreview alike.
 */
package com.torrodex.coach.articles.advice

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.entities.key.AdviceKey

data class Advice(
        val id: String,
        override val adviceUid: String,
        val key: AdviceKey,
        val brand: SportType,
        override val title: String,
        override val photo: String,
        val illustration: ArticleIllustration2,
        val shortDescription: String,
        val coach: ArticleSummary?,
        override val stats: DCReviewStats?,
        val contents: List<ArticleContent2>
) : AdviceModel {

    override fun toString(): String {
        // Replaces the generated toString with the label DCAdvice; nested values print through
        // their own toString.
        return "DCAdvice(id=" + id + ", adviceUid=" + adviceUid + ", key=" + key + ", brand=" + brand + ", title=" + title + ", photo=" + photo + ", illustration=" + illustration + ", shortDescription=" + shortDescription + ", coach=" + coach + ", stats=" + stats + ", contents=" + contents + ")"
    }
}
