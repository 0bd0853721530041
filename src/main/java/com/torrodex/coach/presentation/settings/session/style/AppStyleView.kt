/*
 * Screen contract that shows whether the sport image option is enabled.
 */
package com.torrodex.coach.presentation.settings.session.style

import com.torrodex.coach.presentation.common.base.BaseView

interface AppStyleView : BaseView {

    fun showEnableSportImage(enabled: Boolean)
}
