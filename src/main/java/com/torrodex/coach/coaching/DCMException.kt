/*
 * Sealed base for coaching errors, letting a when over them be exhaustive.
 */
package com.torrodex.coach.coaching

sealed class DCMException : Exception {
	constructor(message: String) : super(message)
	constructor(message: String, e: Throwable) : super(message, e)
}
