/*
 * Exposes the caller-created DashboardOpinionsViewModel as the one instance injected for that type
 * within this module's scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsViewModel
import toothpick.config.Module

/**
 * Dashboard Opinions
 */
class DashboardOpinionsModule(viewModel: DashboardOpinionsViewModel) : Module() {
    init {
        bind(DashboardOpinionsViewModel::class.java).toInstance(viewModel)
    }
}
