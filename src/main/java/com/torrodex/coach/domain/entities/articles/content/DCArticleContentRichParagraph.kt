package com.torrodex.coach.domain.entities.articles.content

import com.torrodex.coach.domain.entities.articles.content.span.SpanBasic

/** A title, a description and an optional picture shown together. */
data class DCArticleContentRichParagraph(
    val text: String,
    val textSpans: List<SpanBasic>,
    val description: String,
    val descriptionSpans: List<SpanBasic>,
    val imageUrl: String?
) : DCArticleContent(DCArticleContentType.RICH_PARAGRAPH)
