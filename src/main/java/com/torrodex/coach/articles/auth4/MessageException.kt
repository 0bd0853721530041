/*
 * Carries a caller-supplied text as the message of a plain Exception.
 */
package com.torrodex.coach.articles.auth4

class MessageException(message: String) : Exception(message)
