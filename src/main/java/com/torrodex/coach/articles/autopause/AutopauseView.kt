/*
 * Screen contract for displaying whether autopause is enabled.
 */
package com.torrodex.coach.articles.autopause

import com.torrodex.coach.articles.mvp.ScreenView

interface AutopauseView : ScreenView {
    fun showAutopauseEnabled(value: Boolean)
}
