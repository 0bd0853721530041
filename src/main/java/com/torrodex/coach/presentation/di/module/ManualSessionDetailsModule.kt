/*
 * Exposes the caller's ManualSessionDetailsViewModel instance to the scope of the manual session
 * details screen.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsViewModel
import toothpick.config.Module

class ManualSessionDetailsModule(
        viewModel: ManualSessionDetailsViewModel) : Module() {

    init {
        bind(ManualSessionDetailsViewModel::class.java).toInstance(viewModel)
    }
}
