/*
 * View contract for the text tutorial; it adds Bluetooth permission and location prompts from its
 * parent interfaces, and showReady and showNotReady follow the view model's button state.
 */
package com.torrodex.coach.articles.texttutorial

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams

interface TextTutorialView: ScreenView, BlePermissionListener, LocationRequiredView {
     fun showSteps(params: TextTutorialDisplayParams)
     fun showNotReady()
     fun showReady()
}
