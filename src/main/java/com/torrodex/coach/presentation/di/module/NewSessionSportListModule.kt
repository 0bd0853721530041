/*
 * Binds the caller's FreeSessionViewModel, so the new session sport list scope injects that same
 * instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.sportsList.FreeSessionViewModel
import toothpick.config.Module

class NewSessionSportListModule(viewModel: FreeSessionViewModel) : Module() {

    init {
        bind(FreeSessionViewModel::class.java).toInstance(viewModel)
    }
}
