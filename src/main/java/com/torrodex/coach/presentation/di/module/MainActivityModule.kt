/*
 * Configures the main screen scope around the existing MainViewModel. OrientationEvents,
 * StatisticsStateEvents and ShareTooltipEvents are all obtained through
 * MainStateProvider.Provider. Their delegates, the state provider itself and the toolbar actions
 * provider are single instances per scope. The local program interactor and the picture feature
 * interactor are also shared across the scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.PictureFeatureInteractor
import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.MainViewModel
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents
import toothpick.config.Module

class MainActivityModule(viewModel: MainViewModel) : Module() {

    init {
        bind(MainViewModel::class.java).toInstance(viewModel)

        bind(OrientationEvents.Delegate::class.java).singleton()
        bind(StatisticsStateEvents.Delegate::class.java).singleton()
        // Only the NoOpDelegate variant of the share tooltip delegate is bound here.
        bind(ShareTooltipEvents.NoOpDelegate::class.java).singleton()
        bind(MainStateProvider::class.java).singleton()
        bind(SumUpToolbarActionsProvider::class.java).singleton()

        // All three event bindings name the same provider class, so any change to what
        // MainStateProvider.Provider returns affects each of them.
        bind(OrientationEvents::class.java)
                .toProvider(MainStateProvider.Provider::class.java)
                .singleton()

        bind(StatisticsStateEvents::class.java)
                .toProvider(MainStateProvider.Provider::class.java)
                .singleton()

        bind(ShareTooltipEvents::class.java)
                .toProvider(MainStateProvider.Provider::class.java)
                .singleton()

        bind(LocalProgramInteractor::class.java).singleton()
        bind(PictureFeatureInteractor::class.java).singleton()
    }
}
