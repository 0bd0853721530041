/*
 * Scopes the program session screen. It binds the view model passed in and one
 * LocalProgramSessionBundleInteractor, created on first request and shared afterwards.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.LocalProgramSessionBundleInteractor
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionViewModel
import toothpick.config.Module

class ProgramSessionModule(viewModel: ProgramSessionViewModel) : Module() {

    init {
        bind(ProgramSessionViewModel::class.java).toInstance(viewModel)

        bind(LocalProgramSessionBundleInteractor::class.java).singleton()
    }
}
