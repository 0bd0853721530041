/*
 * Exposes the coaching tab's view model to its scope and maps DashboardCoachingInteractor to its
 * implementation as a scoped singleton. It also creates one CoachingStatusBus per module instance,
 * shared by every class in the scope that injects it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor
import com.torrodex.coach.domain.interactors.DashboardCoachingInteractorImplementation
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingStatusBus
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingViewModel
import toothpick.config.Module

class DashboardCoachingModule(viewModel: CoachingViewModel) : Module() {
    init {
        bind(CoachingViewModel::class.java).toInstance(viewModel)
        bind(DashboardCoachingInteractor::class.java).to(DashboardCoachingInteractorImplementation::class.java).singleton()

        bind(CoachingStatusBus::class.java).toInstance(CoachingStatusBus())
    }
}
