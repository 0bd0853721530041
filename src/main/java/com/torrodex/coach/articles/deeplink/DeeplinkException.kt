/*
 * Exception type that carries only a message, for deep link failures.
 */
package com.torrodex.coach.articles.deeplink

class DeeplinkException(message: String) : Exception(message)
