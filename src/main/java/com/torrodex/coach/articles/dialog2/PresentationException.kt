/*
 * Unchecked exception carrying a message and, optionally, an underlying cause.
 */
package com.torrodex.coach.articles.dialog2

class PresentationException: RuntimeException {

  constructor(message: String): super(message)
  constructor(message: String, cause: Throwable): super(message, cause)
}
