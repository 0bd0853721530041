package com.torrodex.coach.coaching

/**
 * Logging setting for the coaching API.
 */
internal enum class LogLevel {
	/**
	 * Ranges from no logging at all up to full message bodies.
	 */
	NONE,
	BASIC,
	HEADERS,
	BODY
}
