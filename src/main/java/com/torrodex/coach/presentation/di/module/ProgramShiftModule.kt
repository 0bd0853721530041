/*
 * Binds the program shift screen's view model and arguments as fixed instances, so anything
 * injected in this scope receives exactly the objects passed to the constructor.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftArguments
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftViewModel
import toothpick.config.Module

class ProgramShiftModule(
    viewModel: ProgramShiftViewModel,
    arguments: ProgramShiftArguments,
) : Module() {
    init {
        bind(ProgramShiftViewModel::class.java).toInstance(viewModel)
        bind(ProgramShiftArguments::class.java).toInstance(arguments)
    }
}
