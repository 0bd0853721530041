/*
 * Puts the dashboard's existing HeartRateViewModel into the scope, so its dependents share that
 * instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateViewModel
import toothpick.config.Module

class HeartRateModule(viewModel: HeartRateViewModel) : Module() {
    init {
        bind(HeartRateViewModel::class.java).toInstance(viewModel)
    }
}
