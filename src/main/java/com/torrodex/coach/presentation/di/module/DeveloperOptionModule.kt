/*
 * Registers an existing DeveloperOptionViewModel as a fixed instance, so injections in the scope
 * reuse that object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.debug.developer.DeveloperOptionViewModel
import toothpick.config.Module

class DeveloperOptionModule(viewModel: DeveloperOptionViewModel) : Module() {
    init {
        bind(DeveloperOptionViewModel::class.java).toInstance(viewModel)
    }
}
