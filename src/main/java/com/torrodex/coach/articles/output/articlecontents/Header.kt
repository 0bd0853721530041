/*
 * A HEADER block of an article body: heading text with its styled spans.
 */
package com.torrodex.coach.articles.output.articlecontents

class Header(val header: String, val spans: List<SpanBase>) : ArticleContent(ArticleContentType.HEADER)
