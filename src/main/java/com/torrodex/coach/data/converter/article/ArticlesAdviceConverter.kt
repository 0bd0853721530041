/*
 * Maps an Article into a DCAdvice domain object. Review stats and coach come from the caller, and
 * each content item goes through ArticlesContentConverter. The illustration is turned into a
 * DCArticleIllustration by a private overload, which stores each image property as its
 * string-template form.
 */
package com.torrodex.coach.data.converter.article

import com.torrodex.coach.articles.output.Article
import com.torrodex.coach.articles.output.ArticleIllustration
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCArticleCoach
import com.torrodex.coach.domain.entities.articles.DCArticleIllustration
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.domain.entities.review.DCReviewStats

object ArticlesAdviceConverter {

    /**
     * reviewStats and coach default to null, so callers without them can pass only the key and
     * article.
     */
    fun convert(key: AdviceKey, advice: Article, reviewStats: DCReviewStats? = null, coach: DCArticleCoach? = null): DCAdvice =
        with(advice) {
            // Inside with(advice), the bare names read the article's properties, and
            // convert(illustration) resolves by argument type to the private overload below.
            DCAdvice(
                id = id,
                uid = uid,
                key = key,
                dcBrand = DCBrand.fromPrismicIdOrDefault(brand),
                title = title,
                illustration = convert(illustration),
                shortDescription = shortDescription,
                coach = coach,
                reviewStats = reviewStats,
                contents = contents.map { ArticlesContentConverter.convert(it) }
            )
        }

    private fun convert(illustration: ArticleIllustration): DCArticleIllustration {
        return DCArticleIllustration(
            main = "${illustration.main}",
            icon = "${illustration.icon}",
            header = "${illustration.header}",
            column = "${illustration.column}",
            navigation = "${illustration.navigation}",
            navigationWide = "${illustration.navigationWide}",
            wide = "${illustration.wide}"
        )
    }
}
