/*
 * Binds the ProgramSnapshotsListViewModel passed in, so injections of that type in this scope
 * receive it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListViewModel
import toothpick.config.Module

class ProgramSessionsListModule(viewModel: ProgramSnapshotsListViewModel) : Module() {

    init {
        bind(ProgramSnapshotsListViewModel::class.java).toInstance(viewModel)
    }
}
