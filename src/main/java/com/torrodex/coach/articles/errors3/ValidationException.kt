/*
 * Plain Exception subclass for validation, carrying only its message text.
 */
package com.torrodex.coach.articles.errors3

class ValidationException(message: String) : Exception(message)
