/*
 * Plain Exception subclass whose only data is its message text.
 */
package com.torrodex.coach.articles.errors3

class ServerException(message: String) : Exception(message)
