package com.torrodex.coach.domain.entities.articles.content

/** A picture on its own. */
data class DCArticleContentIllustration(
    val imageUrl: String
) : DCArticleContent(DCArticleContentType.ILLUSTRATION)
