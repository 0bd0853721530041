/*
 * Names one media item by id, with integer start and end bounds.
 */
package com.torrodex.coach.coaching.output.coaching

data class ActionMedia
(
		val id: String,
		val start: Int,
		val end: Int
)
