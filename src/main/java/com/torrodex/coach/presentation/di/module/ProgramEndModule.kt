/*
 * Binds the program end view model passed in, so injections of that type in this scope get it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndViewModel
import toothpick.config.Module

class ProgramEndModule(viewModel: ProgramEndViewModel) : Module() {

    init {
        bind(ProgramEndViewModel::class.java).toInstance(viewModel)
    }
}
