/*
 * Declares the three display calls that AccountSdkViewModel forwards its posted events to.
 */
package com.torrodex.coach.presentation.authorization.sdk

import com.torrodex.coach.presentation.common.base.BaseView

interface AccountSdkView : BaseView {
    fun displayBlindProgress(visible: Boolean)
    fun showAuthLastError()
    fun showBrowserError()
}
