package com.torrodex.coach.data.converter.article

import com.torrodex.coach.articles.output.ArticleCoach
import com.torrodex.coach.domain.entities.articles.DCArticleCoach

object ArticlesCoachConverter {

    /**
     * isAvailable comes from the caller (whether the coach answers questions in the user's
     * language), not from the coach data.
     */
    fun convert(coach: ArticleCoach, isAvailable: Boolean): DCArticleCoach =
        DCArticleCoach(coach.id, coach.name, coach.shortDescription, coach.image.toString(), isAvailable)
}
