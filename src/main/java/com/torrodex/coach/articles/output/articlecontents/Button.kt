/*
 * A BUTTON block of an article body, holding a label and a url.
 */
package com.torrodex.coach.articles.output.articlecontents

class Button(val label: String, val url: String) : ArticleContent(ArticleContentType.BUTTON)
