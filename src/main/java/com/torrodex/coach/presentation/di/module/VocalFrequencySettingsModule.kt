/*
 * Exposes an already built VocalFrequencyViewModel to its scope, so injection returns that exact
 * instance instead of constructing one.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyViewModel
import toothpick.config.Module

class VocalFrequencySettingsModule(viewModel: VocalFrequencyViewModel) : Module() {

    init {
        bind(VocalFrequencyViewModel::class.java).toInstance(viewModel)
    }
}
