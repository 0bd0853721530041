/*
 * Contract the view model drives: render labels, a header icon with text, and the button's enabled
 * state, plus inherited Bluetooth-permission and location-required prompts.
 */
package com.torrodex.coach.articles.fragment

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView

interface SensorInstructionsView : ScreenView, BlePermissionListener, LocationRequiredView {

    fun showLabels(labels: InstructionsDisplayLabels)

    fun enableButton(isEnabled: Boolean)

    fun showHeader(iconRes: Int, text: String)

}
