/*
 * Gives the stats screen scope its view model, the activity id under the ActivityId qualifier, and
 * one shared MeasureCurveController built by Toothpick.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.presentation.main.report.module.stats.MeasureCurveController
import com.torrodex.coach.presentation.main.report.module.stats.StatsViewModel
import toothpick.config.Module

class StatsModule(viewModel: StatsViewModel, activityId: String) : Module() {
    init {
        bind(String::class.java).withName(ActivityId::class.java).toInstance(activityId)
        bind(StatsViewModel::class.java).toInstance(viewModel)

        bind(MeasureCurveController::class.java).singleton()
    }
}
