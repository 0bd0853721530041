/*
 * Scopes the program settings home screen with the ProgramHomeMode and view model passed in, both
 * bound as fixed instances, so anything injected here sees the same mode.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramHomeMode
import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomeViewModel
import toothpick.config.Module

class ProgramSettingsHomeModule(viewModel: ProgramSettingsHomeViewModel, mode: ProgramHomeMode) : Module() {

    init {
        bind(ProgramHomeMode::class.java).toInstance(mode)
        bind(ProgramSettingsHomeViewModel::class.java).toInstance(viewModel)
    }
}
