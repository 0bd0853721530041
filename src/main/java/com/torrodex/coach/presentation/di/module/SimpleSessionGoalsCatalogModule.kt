/*
 * Exposes the simple session goals catalog view model to its scope as the same instance passed in.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogViewModel
import toothpick.config.Module

class SimpleSessionGoalsCatalogModule(viewModel: SimpleSessionGoalsCatalogViewModel) : Module() {
    init {
        bind(SimpleSessionGoalsCatalogViewModel::class.java).toInstance(viewModel)
    }
}
