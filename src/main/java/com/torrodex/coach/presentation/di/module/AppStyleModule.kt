/*
 * Makes the passed AppStyleViewModel the one injected for that type in the installing scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.style.AppStyleViewModel
import toothpick.config.Module

internal class AppStyleModule(viewModel: AppStyleViewModel) : Module() {
    init {
        bind(AppStyleViewModel::class.java).toInstance(viewModel)
    }
}
