/*
 * Sets up the dashboard metrics tab with the existing view model. It also provides a metrics
 * configuration source and a metrics interactor, each created once and shared within this scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.DashboardMetricsInteractor
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource
import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel
import toothpick.config.Module

class MetricsModule(viewModel: MetricsViewModel) : Module() {

    init {
        bind(MetricsViewModel::class.java).toInstance(viewModel)
        bind(DashboardMetricsConfigurationSource::class.java).singleton()
        bind(DashboardMetricsInteractor::class.java).singleton()
    }
}
