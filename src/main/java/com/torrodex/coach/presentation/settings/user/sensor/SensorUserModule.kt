/*
 * Toothpick module that binds SensorUserViewModel to the exact instance passed to its constructor.
 */
package com.torrodex.coach.presentation.settings.user.sensor

import toothpick.config.Module

class SensorUserModule(viewModel: SensorUserViewModel) : Module() {
    init {
        bind(SensorUserViewModel::class.java).toInstance(viewModel)
    }
}
