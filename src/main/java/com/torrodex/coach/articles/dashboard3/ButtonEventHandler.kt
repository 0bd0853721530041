/*
 * Maps a chroma button click to behaviour: ALT_1 runs the action given at construction, MAIN and
 * ALT_2 throw, and any other button kind is ignored.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.chroma.Chroma.ChromaButtonKind
import com.torrodex.coach.articles.chroma.ChromaAction

// From DashboardMainPresenter
class ButtonEventHandler(
    private val action: () -> Unit
) : (ChromaAction.ButtonClicked) -> Unit {
    override fun invoke(p1: ChromaAction.ButtonClicked) {
        when (p1.kind) {
            ChromaButtonKind.BUTTON_KIND_ALT_1 -> action()
            // A click on MAIN or ALT_2 throws UnsupportedOperationException out of invoke instead
            // of returning.
            ChromaButtonKind.BUTTON_KIND_MAIN,
            ChromaButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button for SEARCHING_GPS chroma")
            else -> Unit
        }
    }
}
