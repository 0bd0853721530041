package com.torrodex.coach.presentation.common.offline

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * A screen that shows an indicator while the user is offline.
 */
interface OfflineView : BaseView {
    fun showOfflineIndicator(visible: Boolean)
}
