/*
 * Contract through which the view model pushes a file's lines to the screen.
 */
package com.torrodex.coach.articles.debugfile

import com.torrodex.coach.articles.mvp.ScreenView

interface DebugFileView : ScreenView {
    fun showContent(text: List<String>)
}
