/*
 * Outcomes a chroma reports: which button was clicked, a back press, or a timeout. Each gives a
 * short toString for logs.
 */
package com.torrodex.coach.presentation.common.chroma

sealed class ChromaResult {

    data class ButtonClicked(val id: Chroma.ButtonKind) : ChromaResult() {

        override fun toString(): String {
            val b = StringBuilder()

            b.append("ButtonClicked(")
            // This when has no else branch, so adding a ButtonKind breaks compilation here until
            // it gets a label.
            b.append(
                when (id) {
                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> "main"
                    Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> "alt 1"
                    Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> "alt 2"
                }
            )
            b.append(')')
            return b.toString()
        }
    }

    object BackClicked : ChromaResult() {
        override fun toString() = "BackClicked"
    }

    object TimedOut : ChromaResult() {
        override fun toString() = "TimedOut"
    }
}
