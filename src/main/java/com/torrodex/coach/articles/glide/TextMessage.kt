/*
 * Holds message text with its colours and an optional action, and toString shows "blank" for blank
 * text.
 */
package com.torrodex.coach.articles.glide

class TextMessage(
        val text: CharSequence,
        val textColor: Int,
        val backgroundColor: Int,
        var attachedAction: (() -> Unit)? = null
) {
    override fun toString(): String {
        return if (text.isNotBlank()) text.toString() else "blank"
    }
}
