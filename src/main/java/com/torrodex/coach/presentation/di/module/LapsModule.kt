/*
 * Provides the laps screen with its view model, a lap range value and an ActivityLapsProvider.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.ActivityLapsProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.LapsRange
import com.torrodex.coach.domain.interactors.ActivityLapsInteractor
import com.torrodex.coach.presentation.main.report.module.stats.laps.LapsViewModel
import toothpick.config.Module

class LapsModule(viewModel: LapsViewModel, range: Int) : Module() {

    init {
        bind(LapsViewModel::class.java).toInstance(viewModel)
        // The Int range is wrapped in PrimitiveWrapper and named LapsRange, so it is injected as
        // that wrapper under that name and not as a raw Int.
        bind(PrimitiveWrapper::class.java).withName(LapsRange::class.java).toInstance(PrimitiveWrapper(range))
        // Consumers depend on the ActivityLapsProvider type, and ActivityLapsInteractor is the
        // single implementation built for this scope.
        bind(ActivityLapsProvider::class.java).to(ActivityLapsInteractor::class.java).singleton()
    }
}
