/*
 * Supplies an external application screen's view model and device type to Toothpick injection. The
 * presenter's constructor receives both bound instances.
 */
package com.torrodex.coach.presentation.settings.devices.external

import toothpick.config.Module

class ExternalApplicationModule(viewModel: ExternalApplicationViewModel,
                                device: DeviceType) : Module() {
    /**
     * Both bindings are to fixed instances, so every injection from this module gets the same view
     * model and device.
     */
    init {
        bind(ExternalApplicationViewModel::class.java).toInstance(viewModel)
        bind(DeviceType::class.java).toInstance(device)
    }
}
