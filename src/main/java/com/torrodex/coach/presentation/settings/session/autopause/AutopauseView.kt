/*
 * Screen contract that shows whether autopause is switched on.
 */
package com.torrodex.coach.presentation.settings.session.autopause

import com.torrodex.coach.presentation.common.base.BaseView

interface AutopauseView : BaseView {

    fun showAutopauseEnabled(enabled: Boolean)
}
