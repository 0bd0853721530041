/*
 * Gives the report map screen its view model, plus the activity identifier and the fullscreen flag
 * as named bindings.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.di.qualifier.MapFullscreen
import com.torrodex.coach.presentation.main.report.module.map.ReportMapViewModel
import toothpick.config.Module

class ReportMapModule(
    viewModel: ReportMapViewModel,
    activityId: String,
    fullscreen: Boolean
) : Module() {

    init {
        // This String binding carries the ActivityId qualifier, so only injection points with that
        // qualifier receive it; a plain String request does not match.
        bind(String::class.java).withName(ActivityId::class.java).toInstance(activityId)
        // The Boolean is wrapped in PrimitiveWrapper so it can be bound as an object under the
        // MapFullscreen name.
        bind(PrimitiveWrapper::class.java).withName(MapFullscreen::class.java)
            .toInstance(PrimitiveWrapper.of(fullscreen))

        bind(ReportMapViewModel::class.java).toInstance(viewModel)
    }
}
