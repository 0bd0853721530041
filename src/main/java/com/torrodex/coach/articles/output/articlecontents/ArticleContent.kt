package com.torrodex.coach.articles.output.articlecontents

/**
 * One block of an article's body; type tells which subclass it is.
 */
abstract class ArticleContent(val type: ArticleContentType)
