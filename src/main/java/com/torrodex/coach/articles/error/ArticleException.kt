/*
 * Exception for article errors, carrying only a message string.
 */
package com.torrodex.coach.articles.error

class ArticleException(message: String) : RuntimeException(message)
