/*
 * Makes the simple session goals view model injectable in its scope as the given instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals.SimpleSessionGoalsViewModel
import toothpick.config.Module

class SimpleSessionGoalsModule(viewModel: SimpleSessionGoalsViewModel) : Module() {
    init {
        bind(SimpleSessionGoalsViewModel::class.java).toInstance(viewModel)
    }
}
