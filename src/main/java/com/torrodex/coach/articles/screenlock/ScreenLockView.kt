/*
 * View contract for the screen-lock page: it receives the current lock state to display.
 */
package com.torrodex.coach.articles.screenlock

import com.torrodex.coach.articles.mvp.ScreenView

interface ScreenLockView : ScreenView {
    fun showScreenLockEnabled(isEnabled: Boolean)
}
