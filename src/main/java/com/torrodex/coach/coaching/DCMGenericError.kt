/*
 * Adds a status code; the cause is a new Throwable without message.
 */
package com.torrodex.coach.coaching

class DCMGenericError constructor(val statusCode: Int, message: String) : DCMException(message, Throwable())
