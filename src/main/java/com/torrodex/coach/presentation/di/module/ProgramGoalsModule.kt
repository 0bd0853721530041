/*
 * Binds the program goals view model passed in, so injections of that type in this scope get it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsViewModel
import toothpick.config.Module

class ProgramGoalsModule(viewModel: ProgramGoalsViewModel) : Module() {

    init {
        bind(ProgramGoalsViewModel::class.java).toInstance(viewModel)
    }
}
