package com.torrodex.coach.presentation.settings.devices.instructions

import androidx.annotation.DrawableRes
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels

/**
 * Screen that walks the user through connecting a sensor. Through the inherited Bluetooth and
 * location views it also handles requests to enable those services. Its button groups are
 * permissions, Bluetooth and location, always passed in that order.
 */
interface InstructionsSensorView : BaseView, BluetoothView, LocationView {

    /**
     * Updates the header of the screen.
     *
     * @param drawableRes ID of the drawable resource to be shown.
     */
    fun showHeader(@DrawableRes drawableRes: Int, screenTitle: String)

    /**
     * Updates an instruction sensor labels which explains the connection steps.
     *
     * @param labels data model which presents the data that should be shown to the user.
     */
    fun showLabels(labels: InstructionsDisplayLabels)

    /**
     * Updates buttons states.
     *
     * @param permission represents visibility of permissions buttons.
     * @param bluetooth represents visibility of bluetooth buttons.
     * @param location represents visibility of location buttons.
     */
    fun changeButtonsEnability(permission: Boolean, bluetooth: Boolean, location: Boolean)

    /**
     * Updates visibility of alternative button.
     *
     * @param show represents visibility of the button.
     */
    fun showAlternativeButton(show: Boolean)
}
