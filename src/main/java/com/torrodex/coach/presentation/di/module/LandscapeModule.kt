/*
 * Wires the landscape screen with its arguments, its view model and the event channels its
 * children share. LandscapeStateProvider and both event delegates exist once per scope.
 * OrientationEvents and StatisticsStateEvents are both served through
 * LandscapeStateProvider.Provider rather than bound to a class directly.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents
import com.torrodex.coach.presentation.landscape.LandscapeArgs
import com.torrodex.coach.presentation.landscape.LandscapeStateProvider
import com.torrodex.coach.presentation.landscape.LandscapeViewModel
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents
import com.torrodex.coach.presentation.model.pages.LandscapePages
import toothpick.config.Module

class LandscapeModule(viewModel: LandscapeViewModel,
        screen: LandscapePages.Type,
        videoUrl: String? = null
) : Module() {

    init {
        // Screen type and optional video URL are packed into one LandscapeArgs object, and
        // videoUrl defaults to null when the caller passes none.
        bind(LandscapeArgs::class.java).toInstance(LandscapeArgs(screen, videoUrl))
        bind(LandscapeViewModel::class.java).toInstance(viewModel)

        bind(OrientationEvents.Delegate::class.java).singleton()
        bind(StatisticsStateEvents.Delegate::class.java).singleton()
        bind(LandscapeStateProvider::class.java).singleton()

        bind(OrientationEvents::class.java)
                .toProvider(LandscapeStateProvider.Provider::class.java)
                .singleton()

        bind(StatisticsStateEvents::class.java)
                .toProvider(LandscapeStateProvider.Provider::class.java)
                .singleton()
    }
}
