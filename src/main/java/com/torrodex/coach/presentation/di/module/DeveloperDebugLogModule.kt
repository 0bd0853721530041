/*
 * Binds the given DebugLogViewModel as a fixed instance, so injections in this scope share that
 * object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.debug.log.DebugLogViewModel
import toothpick.config.Module

class DeveloperDebugLogModule(viewModel: DebugLogViewModel) : Module() {

    init {
        bind(DebugLogViewModel::class.java).toInstance(viewModel)
    }
}
