package com.torrodex.coach.presentation.common.chroma

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The chroma dialog: a full-screen state with an image, texts and up to three buttons.
 */
interface ChromaView : BaseView {
    fun showChroma(chroma: Chroma)
    fun showTitle(title: String)
    fun showDescription(description: String)

    /**
     * Shows the texts handed to the dialog in place of the chroma's own, if any.
     */
    fun tryShowTexts()
}
