/*
 * Binds the live map view model and creates one DashboardLiveMapInteractor per scope, shared by
 * everything in the scope that injects it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor
import com.torrodex.coach.presentation.dashboard.map.LiveMapViewModel
import toothpick.config.Module

class LiveMapModule(viewModel: LiveMapViewModel) : Module() {
    init {
        bind(LiveMapViewModel::class.java).toInstance(viewModel)
        bind(DashboardLiveMapInteractor::class.java).singleton()
    }
}
