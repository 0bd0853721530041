/*
 * Binds the target zone tab: its view model as the given instance, and its configuration and
 * metrics sources as scoped singletons. TargetZoneInteractor maps to
 * TargetZoneInteractorImplementation, also one per scope. The sources are therefore shared by
 * whatever injects them.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.TargetZoneInteractor
import com.torrodex.coach.domain.interactors.TargetZoneInteractorImplementation
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource
import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneViewModel
import toothpick.config.Module

class DashboardTargetZoneModule(viewModel: TargetZoneViewModel) : Module() {
    init {
        bind(TargetZoneViewModel::class.java).toInstance(viewModel)
        bind(DashboardTargetZoneConfigurationSource::class.java).singleton()
        bind(DashboardTargetZoneMetricsSource::class.java).singleton()
        bind(TargetZoneInteractor::class.java).to(TargetZoneInteractorImplementation::class.java).singleton()
    }
}
