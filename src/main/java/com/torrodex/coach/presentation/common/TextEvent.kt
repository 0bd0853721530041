/*
 * Holds display text and colour with an optional replaceable action.
 */
package com.torrodex.coach.presentation.common

class TextEvent(
	val text: CharSequence,
	val color: Int,
	var attachedAction: (() -> Unit)? = null
) {
	override fun toString() = if (text.isBlank()) "blank" else text.toString()
}
