/*
 * Exception that carries only a caller-supplied message and no cause.
 */
package com.torrodex.coach.articles.errors5

class MessageException(message: String) : Exception(message)
