/*
 * Callbacks through which the view model sets the main button's label.
 */
package com.torrodex.coach.articles.v20

import com.torrodex.coach.articles.mvp.ScreenView

interface DiscoverPreviewView : ScreenView {

    fun updateButtonTitle(isInstalled: Boolean)
    fun setDiscoverButtonTitle()
}
