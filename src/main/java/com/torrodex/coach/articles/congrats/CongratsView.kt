/*
 * View contract whose one call receives the data to display.
 */
package com.torrodex.coach.articles.congrats

import com.torrodex.coach.articles.mvp.ScreenView

interface CongratsView : ScreenView {
    fun showCongratsData(dataBundle: DataBundle)
}
