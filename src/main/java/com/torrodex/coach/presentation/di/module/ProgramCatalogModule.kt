/*
 * Binds the program catalog view model passed in, so injections of that type in this scope receive
 * it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogViewModel
import toothpick.config.Module

class ProgramCatalogModule(viewModel: ProgramCatalogViewModel) : Module() {

    init {
        bind(ProgramCatalogViewModel::class.java).toInstance(viewModel)
    }
}
