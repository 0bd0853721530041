/*
 * Pairs the list of media segments of an action with its device control.
 */
package com.torrodex.coach.coaching.output.coaching

data class Action
(
		val medias: List<ActionMedia>,
		val deviceControl: DeviceControl
)
