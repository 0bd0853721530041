/*
 * Hands the sensor instructions screen its existing view model and the InstructionsParams it was
 * opened with. Anything in the scope can then inject those parameters directly instead of
 * receiving them through constructors.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorViewModel
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsParams
import toothpick.config.Module

class InstructionsSensorModule(viewModel: InstructionsSensorViewModel, params: InstructionsParams) : Module() {

    init {
        bind(InstructionsSensorViewModel::class.java).toInstance(viewModel)
        bind(InstructionsParams::class.java).toInstance(params)
    }
}
