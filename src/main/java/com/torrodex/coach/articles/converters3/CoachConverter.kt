/*
 * Maps an article coach to an ArticleSummary with the image as a string; questionEnabled comes
 * from the caller, not from the coach.
 */
package com.torrodex.coach.articles.converters3

import com.torrodex.coach.articles.advice.ArticleSummary
import com.torrodex.coach.articles.output.ArticleCoach

internal object CoachConverter {

    fun convert(coach: ArticleCoach, questionEnabled: Boolean): ArticleSummary {
        return ArticleSummary(
            coach.id,
            coach.image.toString(),
            coach.name,
            coach.shortDescription,
            questionEnabled
        )
    }
}
