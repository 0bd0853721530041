/*
 * Declares the commands a presenter sends to the main screen: consent and rating prompts, app menu
 * contents, update and blocker popups, toolbar and bottom bar state, and a debug build label. It
 * also extends BaseView, OfflineView and PerformanceView, so an implementer must fulfil those
 * contracts too. Every method returns Unit, so the view reports nothing back through these calls.
 */
package com.torrodex.coach.presentation.main

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.performance.PerformanceView
import com.torrodex.coach.presentation.common.offline.OfflineView
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

interface MainView : BaseView, OfflineView, PerformanceView {

    fun showConsentNotice()

    fun showRateAppDialog(currentUserName: String)

    /* App Menu */

    fun showMenuItems(items: Set<AppMenuItem>)

    /**
     * Takes a Set, so a repeated value arrives only once.
     */
    fun showMenuSportFilters(items: Set<Int>)

    /* Notifier */

    fun showUpdatePopupDialog(updateAppDialogParams: UpdateAppDialogParams)

    fun showAppBlockerPopupDialog(appBlockerDialogParams: AppBlockerDialogParams)

    /* Toolbar */

    fun changeToolbarVisibility(visible: Boolean)

    fun changeBottomBarVisibility(visible: Boolean)

    /**
     * The frame and the toolbar itself get separate background calls, so a caller that wants both
     * changed must make both calls.
     */
    fun changeMainToolbarFrameBackground(backgroundType: BackgroundType)

    fun changeToolbarBackground(backgroundType: BackgroundType)

    fun changeToolbarBackIcon(icon: BackIconType)

    fun changeToolbarHeaderText(text: String)

    fun changeToolbarSubHeaderText(text: String)

    fun changeToolbarTextColor(textColor: TextColorType)

    fun showCopyLinkTooltip()

    fun hideCopyLinkTooltip()

    /* Bottom bar */

    fun showShareMenu(enabled: Boolean)

    fun changeDebugBuildNumber(version: String)
}
