/*
 * Exception subclass that keeps a message and the wrapped exception as its cause.
 */
package com.torrodex.coach.articles.exceptions2

class ArticleWrapException(msg : String, parent : Exception)
    : Exception(msg,parent)
