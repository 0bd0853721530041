/*
 * Sets up the simple session screen scope with its view model, an overview provider and a
 * converter.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.gateways.SimpleSessionOverviewProvider
import com.torrodex.coach.domain.interactors.SimpleSessionOverviewInteractor
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionConverter
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionViewModel
import toothpick.config.Module

class SimpleSessionModule(
    viewModel: SimpleSessionViewModel
) : Module() {

    init {
        bind(SimpleSessionViewModel::class.java).toInstance(viewModel)
        // Without singleton(), each injection of SimpleSessionOverviewProvider gets a newly built
        // SimpleSessionOverviewInteractor.
        bind(SimpleSessionOverviewProvider::class.java).to(SimpleSessionOverviewInteractor::class.java)

        // The class is bound to itself with no scope, so a new SimpleSessionConverter is created
        // for each injection.
        bind(SimpleSessionConverter::class.java)
    }

}
