/*
 * External-application screen contract: show a device, and restyle the main button by install
 * state.
 */
package com.torrodex.coach.presentation.settings.devices.external

import com.torrodex.coach.presentation.common.base.BaseView

interface ExternalApplicationView : BaseView {

    fun updateDevice(device: DeviceType)

    fun updateMainButtonLook(installed: Boolean)
}
