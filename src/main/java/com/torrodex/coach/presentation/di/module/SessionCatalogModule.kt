/*
 * Makes the session catalog view model injectable in its scope as the instance handed to the
 * constructor.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogViewModel
import toothpick.config.Module

class SessionCatalogModule(viewModel: SessionCatalogViewModel) : Module() {
    init {
        bind(SessionCatalogViewModel::class.java).toInstance(viewModel)
    }
}
