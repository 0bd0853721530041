/*
 * Puts the given WeightViewModel into its scope, so injection returns that same object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.size.weight.WeightViewModel
import toothpick.config.Module

class WeightScreenModule(viewModel: WeightViewModel) : Module() {

    init {
        bind(WeightViewModel::class.java).toInstance(viewModel)
    }
}
