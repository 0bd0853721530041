/*
 * Exposes the caller-created CoachingVideoViewModel, so every injection of it within this module's
 * scope gets that instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoViewModel
import toothpick.config.Module

class DashboardVideoModule(viewModel: CoachingVideoViewModel) : Module() {
    init {
        bind(CoachingVideoViewModel::class.java).toInstance(viewModel)
    }
}
