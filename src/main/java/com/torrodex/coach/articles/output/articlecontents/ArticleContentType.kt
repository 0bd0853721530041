/*
 * Tells which ArticleContent subclass a block of an article's body is.
 */
package com.torrodex.coach.articles.output.articlecontents

enum class ArticleContentType { HEADER, PARAGRAPH, RICH_PARAGRAPH, ILLUSTRATION, RICH_CONTENT, BUTTON }
