/*
 * Binds the statistics view model and an already obtained StatisticsProvider as fixed instances,
 * so injection here receives the provider passed in.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.StatisticsProvider
import com.torrodex.coach.presentation.main.statistics.StatisticsViewModel
import toothpick.config.Module

class StatisticsFragmentModule(viewModel: StatisticsViewModel, statistics: StatisticsProvider) : Module() {
    init {
        bind(StatisticsViewModel::class.java).toInstance(viewModel)
        bind(StatisticsProvider::class.java).toInstance(statistics)
    }
}
