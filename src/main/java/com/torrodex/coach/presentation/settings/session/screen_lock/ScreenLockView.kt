/*
 * Contract through which the screen lock screen receives its enabled state.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock

import com.torrodex.coach.presentation.common.base.BaseView

interface ScreenLockView : BaseView {

    fun showScreenLockEnabled(enabled: Boolean)

}
