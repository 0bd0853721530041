/*
 * Registers an existing DevicesSettingsViewModel as a fixed instance, so injections in that scope
 * get that exact object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsViewModel
import toothpick.config.Module

class DevicesSettingsModule(viewModel: DevicesSettingsViewModel) : Module() {
    init {
        bind(DevicesSettingsViewModel::class.java).toInstance(viewModel)
    }
}
