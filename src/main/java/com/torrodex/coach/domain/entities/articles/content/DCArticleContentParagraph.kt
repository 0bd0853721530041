package com.torrodex.coach.domain.entities.articles.content

import com.torrodex.coach.domain.entities.articles.content.span.SpanBasic

/** A plain paragraph, with its styled ranges. */
data class DCArticleContentParagraph(
    val text: String,
    val spans: List<SpanBasic>
) : DCArticleContent(DCArticleContentType.PARAGRAPH)
