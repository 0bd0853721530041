/*
 * Toothpick module that binds one given NewAppViewModel instance for injection within its scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.newApp.NewAppViewModel
import toothpick.config.Module

class NewAppScreenModule(viewModel: NewAppViewModel) : Module() {

    init {
        bind(NewAppViewModel::class.java).toInstance(viewModel)
    }
}
