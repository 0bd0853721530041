/*
 * Binds the sensor scanning screen's view model and its screen parameters as the exact instances
 * passed in, so classes injected in this scope share them.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorScreenParams
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorViewModel
import toothpick.config.Module

class ScanningSensorModule(
    viewModel: ScanningSensorViewModel,
    params: ScanningSensorScreenParams
) : Module() {
    init {
        bind(ScanningSensorViewModel::class.java).toInstance(viewModel)
        bind(ScanningSensorScreenParams::class.java).toInstance(params)
    }
}
