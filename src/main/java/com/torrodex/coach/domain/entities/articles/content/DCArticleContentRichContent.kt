package com.torrodex.coach.domain.entities.articles.content

/** A block of HTML (usually an embedded video). */
data class DCArticleContentRichContent(
    val html: String?
) : DCArticleContent(DCArticleContentType.RICH_CONTENT)
