/*
 * Uses the same fixed message whether or not a cause is given.
 */
package com.torrodex.coach.coaching

class DCMInvalidArgsException: DCMException {
	constructor(): super("Invalid or missing argument")
	constructor(e: Throwable) : super("Invalid or missing argument", e)
}
