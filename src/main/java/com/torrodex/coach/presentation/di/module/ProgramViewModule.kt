/*
 * Makes the given program view view model injectable in its scope as the same instance passed in.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewViewModel
import toothpick.config.Module

class ProgramViewModule(viewModel: ProgramViewViewModel) : Module() {
    init {
        bind(ProgramViewViewModel::class.java).toInstance(viewModel)
    }
}
