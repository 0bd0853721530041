/*
 * Exposes the sub-goals screen's existing view model to its dependency scope as a fixed instance
 * rather than a newly built one.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsViewModel
import toothpick.config.Module

class ProgramSubGoalsModule(viewModel: ProgramSubGoalsViewModel) : Module() {

    init {
        bind(ProgramSubGoalsViewModel::class.java).toInstance(viewModel)
    }
}
