package com.torrodex.coach.presentation.dashboard

import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.offline.OfflineView
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

/**
 * Screen contract of the dashboard activity: the toolbar of the screen in front, the orientation
 * of the session, the share tooltips and the offline indicator.
 */
interface DashboardView : BaseView, OfflineView {
    fun changeToolbarVisibility(visible: Boolean)
    fun changeToolbarBackground(backgroundType: BackgroundType)
    fun changeToolbarBackIcon(icon: BackIconType)
    fun changeToolbarTextColor(textColor: TextColorType)
    fun changeToolbarText(text: String)
    fun changeToolbarMenu(items: Set<AppMenuItem>)
    fun changeOrientation(orientation: ActivityOrientation)
    fun showShareTooltip()
    fun hideShareTooltip()
    fun showCopyLinkTooltip()
    fun hideCopyLinkTooltip()
    fun showShareMenu(enabled: Boolean)
}
