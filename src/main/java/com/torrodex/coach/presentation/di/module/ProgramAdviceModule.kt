/*
 * Binds the CoachWordViewModel passed in, so injections of that type in this scope get this
 * instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordViewModel
import toothpick.config.Module

class ProgramAdviceModule(viewModel: CoachWordViewModel) : Module() {

    init {
        bind(CoachWordViewModel::class.java).toInstance(viewModel)
    }
}
