package com.torrodex.coach.presentation.authorization.welcome

import com.torrodex.coach.presentation.authorization.welcome.model.WelcomeLabels
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams

interface WelcomeView : BaseView {

    /**
     * Receives every button and description text in one call. The header text comes separately
     * through showHeader.
     */
    fun showLabels(welcomeLabels: WelcomeLabels)
    fun showHeader(headerText: String)

    /**
     * Each welcome screen has 2 layouts:
     * with the oneId button and without it.
     * This method handles which one should be shown
     * @param oneIdEnabled true if the layout with the oneId button should be shown
     */
    fun showLayoutMode(oneIdEnabled: Boolean)
    /**
     * Set style for guest button
     * @param guestButtonStyle style resource id for the guest button text appearance
     */
    fun setGuestButtonStyle(guestButtonStyle: Int)

    fun showConsentNotice()

    /**
     * Shown from the popup proposal with no online check, unlike the update dialog.
     */
    fun showAppBlockerPopupDialog(appBlockerDialogParams: AppBlockerDialogParams)

    fun showUpdatePopupDialog(updateAppDialogParams: UpdateAppDialogParams)
}
