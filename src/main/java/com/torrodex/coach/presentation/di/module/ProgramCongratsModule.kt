/*
 * Binds the program congrats view model passed in, so injections of that type in this scope
 * receive it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsViewModel
import toothpick.config.Module

class ProgramCongratsModule(viewModel: ProgramCongratsViewModel) : Module() {

    init {
        bind(ProgramCongratsViewModel::class.java).toInstance(viewModel)
    }
}
