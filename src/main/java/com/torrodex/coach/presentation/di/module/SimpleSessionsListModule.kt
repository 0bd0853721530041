/*
 * Binds the snapshots list view model to the simple sessions list scope as the instance handed in.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListViewModel
import toothpick.config.Module

class SimpleSessionsListModule(viewModel: SimpleSnapshotsListViewModel) : Module() {
    init {
        bind(SimpleSnapshotsListViewModel::class.java).toInstance(viewModel)
    }
}
