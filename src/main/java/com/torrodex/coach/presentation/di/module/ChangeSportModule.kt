/*
 * Makes the passed ChangeSportViewModel the instance injected for that type in the installing
 * scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.sports.ChangeSportViewModel
import toothpick.config.Module

internal class ChangeSportModule(viewModel: ChangeSportViewModel) : Module() {
    init {
        bind(ChangeSportViewModel::class.java).toInstance(viewModel)
    }
}
