/*
 * Merges orientation events and statistics events into one injectable object by delegating each
 * interface to its injected delegate, so that one dependency gives access to both.
 */
package com.torrodex.coach.presentation.landscape

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents
import toothpick.InjectConstructor

@InjectConstructor
class LandscapeStateProvider(
    orientationState: OrientationEvents.Delegate,
    statisticsState: StatisticsStateEvents.Delegate
) : OrientationEvents by orientationState,
    StatisticsStateEvents by statisticsState {

    /**
     * Wraps an existing instance in a DIProvider that Toothpick builds through its generated
     * factory.
     */
    @InjectConstructor
    class Provider(it: LandscapeStateProvider) : DIProvider<LandscapeStateProvider>(it)
}
