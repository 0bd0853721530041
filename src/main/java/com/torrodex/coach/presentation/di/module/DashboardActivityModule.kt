/*
 * Builds the Toothpick bindings for the dashboard screen. The caller-owned view model and the
 * article router parameters are exposed as instances, and the dashboard interactors, sources,
 * routers and buses are registered alongside them. Most types are singletons per scope, so
 * collaborators injected into different classes share state. The two buses are created once, when
 * the module is constructed. A few bindings are left unscoped, so each injection gets its own
 * object.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation
import com.torrodex.coach.device.fs.FileNameEncryptorImplementation
import com.torrodex.coach.device.fs.FilesApiImplementation
import com.torrodex.coach.domain.boundaries.CurrentSportProvider
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.gateways.DashboardMetricsFetcher
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.interactors.CoachedActivityMediaProviderInteractor
import com.torrodex.coach.domain.interactors.CurrentSportInteractor
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationDashboardInteractor
import com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.presentation.dashboard.DashboardOrientationStateBus
import com.torrodex.coach.presentation.dashboard.DashboardStateProvider
import com.torrodex.coach.presentation.dashboard.DashboardViewModel
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.presentation.main.manualSession.common.delegate.DashboardManualSessionDelegate
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.navigation.activity_details.DashboardActivityDetailsRouter
import toothpick.config.Module

/**
 * Dashboard Activity
 */
class DashboardActivityModule(viewModel: DashboardViewModel, articleRouterParams: ArticlesOpinionsRouterParams) : Module() {
    init {
        // The module holds a reference to this view model, so anything in the scope that injects
        // DashboardViewModel receives this exact object rather than a new one.
        bind(DashboardViewModel::class.java).toInstance(viewModel)
        bind(ArticlesOpinionsRouterParams::class.java).toInstance(articleRouterParams)
        bind(ArticlesOpinionsRouter::class.java).singleton()

        bind(DashboardStateProvider::class.java).singleton()

        bind(SumUpToolbarActionsProvider::class.java).singleton()
        bind(ShareTooltipEvents.Delegate::class.java).singleton()
        // The ShareTooltipEvents value comes from the Provider nested in DashboardStateProvider,
        // and that provider class is kept once per scope.
        bind(ShareTooltipEvents::class.java).toProvider(DashboardStateProvider.Provider::class.java).singleton()
        bind(LocalProgramInteractor::class.java).singleton()

        // toInstance with a freshly constructed bus gives one bus per module instance, shared by
        // every class in the scope that injects it. A new DashboardActivityModule yields a new
        // bus.
        bind(DashboardOrientationStateBus::class.java).toInstance(DashboardOrientationStateBus())
        bind(DashboardToolbarMainBus::class.java).toInstance(DashboardToolbarMainBus())
        bind(DashboardMetaInteractor::class.java).singleton()
        bind(DashboardActivityProcessingInteractor::class.java).singleton()
        bind(CoachedActivityMediaProviderInteractor::class.java).singleton()
        bind(SessionSettingsConfigurationReader::class.java).singleton()
        bind(ScreenOrientationDashboardInteractor::class.java).singleton()
        bind(CurrentSportInteractor::class.java).singleton()
        // providesSingleton computes the provider's result once and reuses it, so all consumers of
        // CurrentSportProvider see the same object.
        bind(CurrentSportProvider::class.java).toProvider(CurrentSportInteractor.Provider::class.java).providesSingleton()
        bind(DashboardMetricsFetcherImplementation::class.java).singleton()
        bind(DashboardMetricsFetcher::class.java).toProvider(DashboardMetricsFetcherImplementation.Provider::class.java)
            .singleton()

        // The same interface-to-implementation pairs appear in CoachingMediaModule. Here they are
        // singletons of whichever scope installs this module.
        bind(FileNameEncryptor::class.java).to(FileNameEncryptorImplementation::class.java).singleton()
        bind(FilesApi::class.java).to(FilesApiImplementation::class.java).singleton()

        // This binding is unscoped, so each injection creates a new
        // DashboardManualSessionDelegate. ManualSessionDelegate below also resolves to a new one
        // each time, not to a shared instance.
        bind(DashboardManualSessionDelegate::class.java)
        bind(ManualSessionDelegate::class.java).to(DashboardManualSessionDelegate::class.java)

        bind(DashboardActivityDetailsRouter::class.java)
        // This binding has no scope, so neither the provider nor the router it returns is cached
        // between injections.
        bind(ActivityDetailsRouter::class.java).toProvider(DashboardActivityDetailsRouter.Provider::class.java)

        bind(DashboardNavigationDelegate::class.java).singleton()
    }
}
