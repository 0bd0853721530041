/*
 * Toothpick module that binds the given InstructionsSensorViewModel instance so scope lookups of
 * that type return it.
 */
package com.torrodex.coach.presentation.settings.devices.instructions

import toothpick.config.Module

class InstructionsSensorModule(
    viewModel: InstructionsSensorViewModel
) : Module() {
    init {
        bind(InstructionsSensorViewModel::class.java).toInstance(viewModel)
    }
}
