/*
 * Binds the passed coaching-flow view model and root screen arguments as fixed instances, so every
 * CoachingFlowArguments injection in the installing scope receives the root screen's arguments.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowArguments
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowViewModel
import toothpick.config.Module

internal class CoachingFlowModule(viewModel: CoachingFlowViewModel, rootScreenArguments: CoachingFlowArguments) : Module() {
    init {
        bind(CoachingFlowViewModel::class.java).toInstance(viewModel)
        bind(CoachingFlowArguments::class.java).toInstance(rootScreenArguments)
    }
}
