package com.torrodex.coach.articles.blindprogress

import com.torrodex.coach.articles.mvp.ScreenView

/**
 * Contract the blind-progress presenter drives: it toggles the progress display.
 */
interface BlindProgressView : ScreenView {
    fun displayBlindProgress(show: Boolean)
}
