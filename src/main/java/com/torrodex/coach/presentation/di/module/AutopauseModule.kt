/*
 * Makes the passed AutopauseViewModel the instance injected for that type in the installing scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.autopause.AutopauseViewModel
import toothpick.config.Module

internal class AutopauseModule(viewModel: AutopauseViewModel) : Module() {
    init {
        bind(AutopauseViewModel::class.java).toInstance(viewModel)
    }
}
