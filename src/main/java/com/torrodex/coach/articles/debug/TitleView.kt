package com.torrodex.coach.articles.debug

import com.torrodex.coach.articles.mvp.ScreenView

/**
 * Interface for the title container view.
 */
interface TitleView : ScreenView {

    /**
     * Displays the text in the common title bar.
     */
    fun showTitle(title: String)

    /**
     * Toggles the visibility of the common toolbar.
     */
    fun showToolbar(visible: Boolean)
}
