/*
 * Registers the main dashboard view model instance together with the interactors, value sources
 * and helpers that assemble the main dashboard display. Every other type here binds to itself as a
 * singleton, so within one scope each source and interactor is built once and shared by all its
 * consumers. None of these bindings names an interface, so classes must inject the concrete types
 * listed.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor
import com.torrodex.coach.domain.interactors.DashboardMainInteractor
import com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor
import com.torrodex.coach.domain.interactors.PictureFeatureInteractor
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonSource
import com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingRemainingValueSource
import com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingTitleSource
import com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource
import com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource
import com.torrodex.coach.domain.realEntities.dashboard.ForceActivityStopSource
import com.torrodex.coach.domain.realEntities.dashboard.PrimaryCoachingValuesSource
import com.torrodex.coach.domain.realEntities.dashboard.PrimaryPlainValuesSource
import com.torrodex.coach.domain.realEntities.dashboard.PrimaryValuesSource
import com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher
import com.torrodex.coach.presentation.dashboard.main.DashboardMainViewModel
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImageController
import toothpick.config.Module

class DashboardMainModule(viewModel: DashboardMainViewModel) : Module() {
    init {
        bind(DashboardMainViewModel::class.java).toInstance(viewModel)
        // Scoped singletons are created lazily on first injection, not when the module is
        // constructed, unlike the view model bound above.
        bind(DashboardMainInteractor::class.java).singleton()

        bind(DashboardButtonSource::class.java).singleton()
        bind(DashboardConfigurationSource::class.java).singleton()
        bind(DashboardDurationMilestoneSource::class.java).singleton()
        bind(DashboardTrackingValuesInteractor::class.java).singleton()
        bind(DashboardCoachingTitleSource::class.java).singleton()
        bind(DashboardCoachingRemainingValueSource::class.java).singleton()
        bind(ForceActivityStopSource::class.java).singleton()
        // PrimaryValuesSource and the coaching and plain variants below are three separate
        // singleton bindings, so injecting one does not yield the others.
        bind(PrimaryValuesSource::class.java).singleton()
        bind(PrimaryCoachingValuesSource::class.java).singleton()
        bind(PrimaryPlainValuesSource::class.java).singleton()

        // The image controller and the history, feeling message and picture helpers share the same
        // scope lifetime as the sources above.
        bind(DashboardImageController::class.java).singleton()
        bind(DashboardMainHistoryInteractor::class.java).singleton()
        bind(FeelingMessagesFetcher::class.java).singleton()
        bind(PictureFeatureInteractor::class.java).singleton()
    }
}
