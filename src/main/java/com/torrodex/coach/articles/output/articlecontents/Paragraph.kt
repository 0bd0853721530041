/*
 * A PARAGRAPH block of an article body: plain text with its styled ranges.
 */
package com.torrodex.coach.articles.output.articlecontents

class Paragraph(val text: String, val spans: List<SpanBase>) : ArticleContent(ArticleContentType.PARAGRAPH)
