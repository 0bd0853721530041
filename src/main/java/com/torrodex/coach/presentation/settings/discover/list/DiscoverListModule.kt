/*
 * Binds the given list view model instance so the scope can inject it.
 */
package com.torrodex.coach.presentation.settings.discover.list

import toothpick.config.Module

class DiscoverListModule(viewModel: DiscoverListViewModel) : Module() {
    init {
        bind(DiscoverListViewModel::class.java).toInstance(viewModel)
    }
}
