/*
 * Binds the heart rate graph view model and the activity id that the graph reports on.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphViewModel
import toothpick.config.Module

class HeartRateGraphModule(viewModel: HeartRateGraphViewModel, activityId: String) : Module() {
    init {
        // The id is named by ActivityId because a bare String binding could not be told apart from
        // other Strings.
        bind(String::class.java).withName(ActivityId::class.java).toInstance(activityId)
        bind(HeartRateGraphViewModel::class.java).toInstance(viewModel)
    }
}
