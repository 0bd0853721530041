/*
 * Screen contract for a value selector: the current value with its bounds, and error messages.
 */
package com.torrodex.coach.presentation.settings.user.selector

import com.torrodex.coach.presentation.common.base.BaseView

interface UserInfoSelectorView : BaseView {

    fun showCurrentValue(current: Float, min: Int, max: Int)

    fun showError(message: String)
}
