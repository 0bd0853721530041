/*
 * Hands the caller's VocalSettingsViewModel to the scope, so injected users get that same
 * instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsViewModel
import toothpick.config.Module

class VocalSettingsModule(viewModel: VocalSettingsViewModel) : Module() {

    init {
        bind(VocalSettingsViewModel::class.java).toInstance(viewModel)
    }
}
