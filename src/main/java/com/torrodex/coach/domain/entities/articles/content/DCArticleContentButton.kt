package com.torrodex.coach.domain.entities.articles.content

/** A button that opens a link. */
data class DCArticleContentButton(
    val label: String,
    val url: String
) : DCArticleContent(DCArticleContentType.BUTTON)
