/*
 * Binds the DeveloperDebugViewModel passed in as a fixed instance, so injections in this scope
 * receive that exact object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.debug.DeveloperDebugViewModel
import toothpick.config.Module

class DeveloperDebugActivityModule(viewModel: DeveloperDebugViewModel) : Module() {

    init {
        bind(DeveloperDebugViewModel::class.java).toInstance(viewModel)
    }
}
