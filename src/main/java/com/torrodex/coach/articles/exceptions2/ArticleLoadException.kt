/*
 * Exception subclass carrying only a message, with no cause or behaviour.
 */
package com.torrodex.coach.articles.exceptions2

class ArticleLoadException(msg: String) : Exception(msg) {
}
