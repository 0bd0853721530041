/*
 * Binds the text tutorial view model and its parameters as the exact instances passed in, so
 * classes injected in this scope share them.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorViewModel
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams
import toothpick.config.Module

class TextTutorialSensorModule(
    viewModel: TextTutorialSensorViewModel,
    params: TextTutorialParams
) : Module() {
    init {
        bind(TextTutorialSensorViewModel::class.java).toInstance(viewModel)
        bind(TextTutorialParams::class.java).toInstance(params)
    }
}
