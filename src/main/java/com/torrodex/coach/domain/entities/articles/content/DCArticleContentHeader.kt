package com.torrodex.coach.domain.entities.articles.content

import com.torrodex.coach.domain.entities.articles.content.span.SpanBasic

/** A sub-title of the advice, with its styled ranges. */
data class DCArticleContentHeader(
    val header: String,
    val spans: List<SpanBasic>
) : DCArticleContent(DCArticleContentType.HEADER)
