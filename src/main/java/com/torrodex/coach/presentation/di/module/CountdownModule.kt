/*
 * Exposes a caller-created CountdownViewModel to every class injected from the scope that holds
 * this module.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.countdown.CountdownViewModel
import toothpick.config.Module

class CountdownModule(viewModel: CountdownViewModel) : Module() {

    init {
        bind(CountdownViewModel::class.java).toInstance(viewModel)
    }
}
