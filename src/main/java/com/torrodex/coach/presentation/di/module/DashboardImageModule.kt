/*
 * Makes the caller-created CoachingImageViewModel injectable, as that same instance, throughout
 * the scope that installs this module.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageViewModel
import toothpick.config.Module

class DashboardImageModule(viewModel: CoachingImageViewModel) : Module() {
    init {
        bind(CoachingImageViewModel::class.java).toInstance(viewModel)
    }
}
