/*
 * Makes the height screen's existing HeightViewModel injectable in the scope this module
 * configures.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.size.height.HeightViewModel
import toothpick.config.Module

class HeightScreenModule(viewModel: HeightViewModel) : Module() {

    init {
        bind(HeightViewModel::class.java).toInstance(viewModel)
    }
}
