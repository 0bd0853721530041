/*
 * Binds the summary view model and the activity id. The id is qualified by ActivityId, so only
 * String injection points with that qualifier receive it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.presentation.main.report.module.summary.SummaryViewModel
import toothpick.config.Module

class SummaryModule(
    viewModel: SummaryViewModel,
    activityId: String
) : Module() {

    init {
        bind(String::class.java).withName(ActivityId::class.java).toInstance(activityId)
        bind(SummaryViewModel::class.java).toInstance(viewModel)
    }
}
