package com.torrodex.coach.articles.chroma

/**
 * Sealed, so an exhaustive when over results must cover all three kinds.
 */
sealed class ChromaResult {

    /**
     * Back button pressed while the chroma allows going back.
     */
    object BackClicked : ChromaResult() {
        override fun toString(): String = "BackClicked"
    }

    /**
     * The chroma's configured duration elapsed.
     */
    object TimedOut : ChromaResult() {
        override fun toString(): String = "TimedOut"
    }

    /**
     * A chroma button is clicked; [id] tells which one.
     */
    class ButtonClicked(val id: Chroma.ButtonKind) : ChromaResult() {

        /**
         * ButtonClicked is a plain class, so equality is defined by hand: two clicks on the same
         * button compare equal.
         */
        override fun equals(other: Any?): Boolean =
                this === other || (other is ButtonClicked && id == other.id)

        /**
         * Uses only id, matching equals.
         */
        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String {
            // This when has no else branch, so adding a ButtonKind stops compilation here until it
            // gets a label.
            val k = when (id) {
                Chroma.ButtonKind.BUTTON_KIND_MAIN -> "main"
                Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> "alt 1"
                Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> "alt 2"
            }
            return "ButtonClicked($k)"
        }
    }
}
