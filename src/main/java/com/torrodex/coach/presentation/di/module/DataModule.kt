/*
 * Registers the app's data-layer dependency graph with Toothpick: SDK managers, gateways,
 * preference controllers, converters and file helpers, mostly keyed by a domain interface and
 * resolved to a data-layer class. Nothing is created here. Each binding is only a recipe that
 * Toothpick follows on the first lookup in the scope this module is installed into, pulling
 * further dependencies from the same graph. Three recipe kinds appear: a class bound to itself, an
 * interface bound to an implementation class, and an interface bound to a Provider class. Nearly
 * all of them are scoped, so one object serves the whole scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.coaching.CoachingApiManager
import com.torrodex.coach.data.DidomiManager
import com.torrodex.coach.data.articles.ArticlesGateway
import com.torrodex.coach.data.auth.AuthGateway
import com.torrodex.coach.data.cloudstore.CloudStoreAPIManager
import com.torrodex.coach.data.cloudstore.CloudStoreApiManagerProvider
import com.torrodex.coach.data.coach.CoachGateway
import com.torrodex.coach.data.common.sdk.ArticlesApiManagerProvider
import com.torrodex.coach.data.common.sdk.CoachingApiManagerProvider
import com.torrodex.coach.data.common.sdk.DktLoginManagerProvider
import com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider
import com.torrodex.coach.data.common.sdk.MandrillApiManagerProvider
import com.torrodex.coach.data.common.sdk.SportsTrackingDataManagerProvider
import com.torrodex.coach.data.config.FeatureConfigurationGateway
import com.torrodex.coach.data.config.source.CommonRemoteConfig
import com.torrodex.coach.data.config.source.HardcodedConfig
import com.torrodex.coach.data.config.source.reader.GdprConfigReader
import com.torrodex.coach.data.config.source.reader.OverlayConfigReader
import com.torrodex.coach.data.config.source.reader.SportConfigReader
import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter
import com.torrodex.coach.data.converter.activity.metrics.manual.SportFieldProvider
import com.torrodex.coach.data.converter.user.FavoriteSportConverter
import com.torrodex.coach.data.converter.user.UserAgreementsConverter
import com.torrodex.coach.data.distant.ActivitySynchronizer
import com.torrodex.coach.data.distant.CoachingCatalogFetcher
import com.torrodex.coach.data.distant.DistantActivityRepository
import com.torrodex.coach.data.distant.PDFDownloaderImplementation
import com.torrodex.coach.data.distant.SportResourcesGateway
import com.torrodex.coach.data.distant.StdConfigGatewayImplementation
import com.torrodex.coach.data.distant.StdDeviceGatewayImplementation
import com.torrodex.coach.data.distant.UserFetcher
import com.torrodex.coach.data.distant.coaching_media.FileDownloadApiManager
import com.torrodex.coach.data.distant.coaching_media.FileDownloaderImplementation
import com.torrodex.coach.data.distant.coaching_media.FileSaver
import com.torrodex.coach.data.favorites.FavoritesGateway
import com.torrodex.coach.data.gateway.DCSportGateway
import com.torrodex.coach.data.gateway.FavoriteSportsGateway
import com.torrodex.coach.data.gateway.NewsletterGateway
import com.torrodex.coach.data.gateway.PersonalizedCacheGateway
import com.torrodex.coach.data.gateway.RateAppGateway
import com.torrodex.coach.data.gateway.ShareGatewayImplementation
import com.torrodex.coach.data.gateway.UpdateAppGateway
import com.torrodex.coach.data.gateway.UserAccountGateway
import com.torrodex.coach.data.gateway.UserAgreementsGateway
import com.torrodex.coach.data.gateway.UserGateway
import com.torrodex.coach.data.gateway.WeightGateway
import com.torrodex.coach.data.history.HistoryGateway
import com.torrodex.coach.data.images.PictureConverter
import com.torrodex.coach.data.local.UserPersister
import com.torrodex.coach.data.local.activity2.CurrentActivityFetcher
import com.torrodex.coach.data.local.activity2.LocalActivityRepository
import com.torrodex.coach.data.local.coaching.history.CoachingHistoryGateway
import com.torrodex.coach.data.local.coaching.personalized.PersonalizedSessionGatewayImplementation
import com.torrodex.coach.data.local.coaching.plan.ProgramPlanGateway
import com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway
import com.torrodex.coach.data.local.coaching.program.ProgramGateway
import com.torrodex.coach.data.local.dashboard_values.DashboardValuesConfigProvider
import com.torrodex.coach.data.local.linked.DCDataObjectMapper
import com.torrodex.coach.data.local.linked.LinkedCoachingIdsReader
import com.torrodex.coach.data.local.personalized.prefs.PersonalizedPreferences
import com.torrodex.coach.data.local.sport.SportConfigProvider
import com.torrodex.coach.data.mandrill.sdk.MandrillAPIManager
import com.torrodex.coach.data.preferences.UserAccountPreferenceController
import com.torrodex.coach.data.preferences.device.StdApplicationDeviceController
import com.torrodex.coach.data.preferences.device.UserDevicesPreferenceController
import com.torrodex.coach.data.preferences.settings.AppLanguagePreferenceController
import com.torrodex.coach.data.preferences.settings.AppStylePreferenceController
import com.torrodex.coach.data.preferences.settings.AutopausePreferenceController
import com.torrodex.coach.data.preferences.settings.CoachingMediaSavedSessionProviderImplementation
import com.torrodex.coach.data.preferences.settings.CountdownPreferenceController
import com.torrodex.coach.data.preferences.settings.DeveloperOptionsPreferenceController
import com.torrodex.coach.data.preferences.settings.HackModePreferenceController
import com.torrodex.coach.data.preferences.settings.HttpMetaCachePreferenceController
import com.torrodex.coach.data.preferences.settings.PerformancePreferenceController
import com.torrodex.coach.data.preferences.settings.PermissionsPreferenceController
import com.torrodex.coach.data.preferences.settings.RateAppPreferenceController
import com.torrodex.coach.data.preferences.settings.ScaleBannerPreferenceController
import com.torrodex.coach.data.preferences.settings.ScreenLockPreferenceController
import com.torrodex.coach.data.preferences.settings.ScreenOrientationPreferenceController
import com.torrodex.coach.data.preferences.settings.SelectedSportPreferenceController
import com.torrodex.coach.data.preferences.settings.VocalFrequencyPreferenceController
import com.torrodex.coach.data.preferences.settings.VocalPreferenceController
import com.torrodex.coach.data.question.QuestionsGateway
import com.torrodex.coach.data.review.ReviewGateway
import com.torrodex.coach.device.fs.FileNameEncryptorImplementation
import com.torrodex.coach.device.fs.FilesApiImplementation
import com.torrodex.coach.device.fs.FinishProgramImageDirProvider
import com.torrodex.coach.device.fs.SessionCacheDirProvider
import com.torrodex.coach.device.settings.AppUpgradePreferenceController
import com.torrodex.coach.domain.boundaries.DCCurrentActivityFetcher
import com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi
import com.torrodex.coach.domain.boundaries.RateAppGatewayContract
import com.torrodex.coach.domain.boundaries.ScaleBannerSaver
import com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi
import com.torrodex.coach.domain.gateways.AppLanguageSaver
import com.torrodex.coach.domain.gateways.AppUpgradeSaver
import com.torrodex.coach.domain.gateways.AppPerformanceSaver
import com.torrodex.coach.domain.gateways.AppPermissionsSaver
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.AutopauseStateSaver
import com.torrodex.coach.domain.gateways.CoachGatewayApi
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi
import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider
import com.torrodex.coach.domain.gateways.ConsentManager
import com.torrodex.coach.domain.gateways.CountdownStateSaver
import com.torrodex.coach.domain.gateways.DCActivitySynchronizer
import com.torrodex.coach.domain.gateways.DCSportFieldProvider
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver
import com.torrodex.coach.domain.gateways.DeveloperOptionsGatewayApi
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi
import com.torrodex.coach.domain.gateways.FavoritesGatewayApi
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.gateways.FinishProgramImageDirProviderApi
import com.torrodex.coach.domain.gateways.HackModeSaver
import com.torrodex.coach.domain.gateways.HistoryGatewayApi
import com.torrodex.coach.domain.gateways.HttpMetaCacheGatewayApi
import com.torrodex.coach.domain.gateways.NewsletterGatewayApi
import com.torrodex.coach.domain.gateways.PDFDownloader
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway
import com.torrodex.coach.domain.gateways.PictureModifier
import com.torrodex.coach.domain.gateways.ProgramGatewayApi
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi
import com.torrodex.coach.domain.gateways.QuestionsGatewayApi
import com.torrodex.coach.domain.gateways.ReviewGatewayApi
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver
import com.torrodex.coach.domain.gateways.ScreenOrientationStateSaver
import com.torrodex.coach.domain.gateways.SelectedSportStateSaver
import com.torrodex.coach.domain.gateways.SessionCacheDirProviderApi
import com.torrodex.coach.domain.gateways.ShareGateway
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver
import com.torrodex.coach.domain.gateways.StdConfigGateway
import com.torrodex.coach.domain.gateways.StdDeviceGateway
import com.torrodex.coach.domain.gateways.UserAccountGatewayApi
import com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver
import com.torrodex.coach.domain.gateways.VocalSettingsSaver
import com.torrodex.coach.domain.gateways.WeightGatewayApi
import com.torrodex.coach.domain.interactors.HistoryUpdateInteractor
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.decathlonlogin.DktLoginManager
import toothpick.config.Module

/**
 * Every binding is declared in the init block and the constructor takes no arguments, so creating
 * the module is enough to install it, unlike the debug modules that carry per-screen instances.
 */
class DataModule : Module() {
    /**
     * The comment headings only group bindings by feature. Toothpick looks bindings up by key at
     * injection time, so the order written here does not decide creation order, and a binding may
     * rely on one declared further down.
     */
    init {
        // Sdks / API Managers
        bind(DktLoginManager::class.java).toProvider(DktLoginManagerProvider::class.java).providesSingleton()
        // With toProvider(...).singleton(), only the provider object is kept once per scope, and
        // its get() runs on every lookup of CoachingApiManager. The DktLoginManager binding just
        // above uses providesSingleton(), which also caches the object get() returns.
        bind(CoachingApiManager::class.java).toProvider(CoachingApiManagerProvider::class.java).singleton()
        // This uses the same provider-only scoping as the line above, so whether
        // ArticlesAPIManager lookups share one manager depends on what
        // ArticlesApiManagerProvider.get() returns each time.
        bind(ArticlesAPIManager::class.java).toProvider(ArticlesApiManagerProvider::class.java).singleton()
        bind(MandrillAPIManager::class.java).toProvider(MandrillApiManagerProvider::class.java).singleton()
        // CloudStoreAPIManager, like the MandrillAPIManager line above, keeps only its provider
        // scoped.
        bind(CloudStoreAPIManager::class.java).toProvider(CloudStoreApiManagerProvider::class.java).singleton()
        // providesSingleton() means SportsTrackingDataManagerProvider.get() is called at most once
        // per scope, and every later StdManager injection receives that first result.
        bind(StdManager::class.java).toProvider(SportsTrackingDataManagerProvider::class.java).providesSingleton()

        // A self-binding: Toothpick builds ActivityMeasuresFilter through its own injectable
        // constructor and, being scoped, keeps one instance. Without singleton(), the binding
        // would ask for no caching, and each injection could build a new filter.
        bind(ActivityMeasuresFilter::class.java).singleton()

        // Activity
        bind(DCActivitySynchronizer::class.java).to(ActivitySynchronizer::class.java).singleton()

        // Sport
        bind(DCSportFieldProvider::class.java).to(SportFieldProvider::class.java).singleton()

        // User
        bind(UserFetcher::class.java).singleton()
        // UserFetcher, just above, and UserPersister are self-bound singletons, so any class in
        // the scope that takes them as constructor parameters gets the same instance.
        bind(UserPersister::class.java).singleton()
        // UserGateway is bound twice: here by its concrete type, and on the next line behind
        // UserGatewayApi. This line is what makes the concrete type injectable as one shared
        // instance per scope.
        bind(UserGateway::class.java).singleton()
        // Domain code asks for UserGatewayApi. Toothpick creates UserGateway.Provider once,
        // because singleton() scopes the provider, then calls its get() on each lookup, so the
        // object handed out is whatever that Provider returns.
        bind(UserGatewayApi::class.java).toProvider(UserGateway.Provider::class.java).singleton()
        bind(UserAccountGateway::class.java).singleton()
        // This is the same pair pattern as UserGateway: the concrete UserAccountGateway is scoped
        // above and the interface goes through the nested Provider. AuthGateway and
        // FavoriteSportsGateway below repeat it.
        bind(UserAccountGatewayApi::class.java).toProvider(UserAccountGateway.Provider::class.java).singleton()
        bind(AuthGateway::class.java).singleton()
        bind(AuthGatewayApi::class.java).toProvider(AuthGateway.Provider::class.java).singleton()
        bind(FavoriteSportsGateway::class.java).singleton()
        bind(FavoriteSportsGatewayApi::class.java).toProvider(FavoriteSportsGateway.Provider::class.java).singleton()

        // Program plan sync
        bind(ProgramPlanSyncGateway::class.java).singleton()
        // ProgramPlanSyncGatewayApi resolves through ProgramPlanSyncGateway.Provider, so changing
        // that Provider's get() changes what every interface consumer receives. Classes that
        // inject ProgramPlanSyncGateway directly use the self-binding above and bypass it.
        bind(ProgramPlanSyncGatewayApi::class.java).toProvider(ProgramPlanSyncGateway.Provider::class.java).singleton()

        // Coaching History Sync
        bind(CoachingHistoryGateway::class.java).singleton()
        // The interface key and the concrete key are separate bindings, so a consumer of
        // CoachingHistoryGatewayApi and a consumer of CoachingHistoryGateway are served by
        // different recipes.
        bind(CoachingHistoryGatewayApi::class.java).toProvider(CoachingHistoryGateway.Provider::class.java).singleton()

        // History
        bind(HistoryUpdateInteractor::class.java).singleton()
        // HistoryUpdateBoundary is served by HistoryUpdateInteractor.Provider, so a domain
        // interactor is registered in this data module. The interactor itself is also scoped on
        // the line above.
        bind(HistoryUpdateBoundary::class.java).toProvider(HistoryUpdateInteractor.Provider::class.java).singleton()

        // Activity
        bind(LocalActivityRepository::class.java).singleton()
        // The local and distant activity repositories each get a concrete singleton plus an
        // interface resolved through their nested Provider, mirroring the user gateways.
        bind(LocalActivityRepositoryApi::class.java).toProvider(LocalActivityRepository.Provider::class.java).singleton()
        bind(DistantActivityRepository::class.java).singleton()
        // DistantActivityRepositoryApi lookups call DistantActivityRepository.Provider.get().
        // singleton() keeps the provider object, not necessarily its result.
        bind(DistantActivityRepositoryApi::class.java).toProvider(DistantActivityRepository.Provider::class.java).singleton()

        // Resources
        bind(SportResourcesGateway::class.java).singleton()
        // Sport resources and DCSportGateway below use the same concrete-plus-Provider pair, which
        // gives two keys per gateway.
        bind(SportResourcesGatewayApi::class.java).toProvider(SportResourcesGateway.Provider::class.java).singleton()
        bind(DCSportGateway::class.java).singleton()
        bind(DCSportGatewayApi::class.java).toProvider(DCSportGateway.Provider::class.java).singleton()

        // Articles
        bind(ArticlesGatewayApi::class.java).to(ArticlesGateway::class.java).singleton()

        // Coach
        bind(CoachGatewayApi::class.java).to(CoachGateway::class.java).singleton()

        // Reviews
        bind(ReviewGatewayApi::class.java).to(ReviewGateway::class.java).singleton()

        // Questions
        bind(QuestionsGatewayApi::class.java).to(QuestionsGateway::class.java).singleton()

        // Current Activity2
        bind(DCCurrentActivityFetcher::class.java).to(CurrentActivityFetcher::class.java)

        // Coaching
        bind(CoachingCatalogFetcherGateway::class.java)
            .to(CoachingCatalogFetcher::class.java)
            .singleton()
        // Plain to() bindings like this one create the implementation class directly, once per
        // scope, with no Provider in between. The current-activity fetcher bound just above is the
        // exception, because it has no singleton() call.
        bind(ProgramGatewayApi::class.java).to(ProgramGateway::class.java).singleton()
        bind(ProgramPlanGatewayApi::class.java).to(ProgramPlanGateway::class.java).singleton()
        bind(FavoritesGatewayApi::class.java).to(FavoritesGateway::class.java).singleton()
        bind(PersonalizedSessionGateway::class.java)
            .to(PersonalizedSessionGatewayImplementation::class.java)
            .singleton()
        // PersonalizedPreferences and PersonalizedCacheGateway are self-bound and scoped, so every
        // consumer in the scope shares one instance of each.
        bind(PersonalizedPreferences::class.java).singleton()
        bind(PersonalizedCacheGateway::class.java).singleton()
        // The interface goes through PersonalizedCacheGateway.Provider, again with only the
        // provider scoped.
        bind(PersonalizedCacheGatewayApi::class.java).toProvider(PersonalizedCacheGateway.Provider::class.java).singleton()
        bind(RateAppPreferenceController::class.java).singleton()
        bind(RateAppGateway::class.java).singleton()
        // Unlike the neighbouring gateways, the contract is bound with to() instead of going
        // through a nested Provider.
        bind(RateAppGatewayContract::class.java).to(RateAppGateway::class.java).singleton()
        // LinkedCoachingIdsReader is self-bound and scoped, so its consumers in the scope share
        // one reader.
        bind(LinkedCoachingIdsReader::class.java).singleton()

        // Media
        bind(FinishProgramImageDirProviderApi::class.java).to(FinishProgramImageDirProvider::class.java).singleton()
        bind(CoachingMediaSavedSessionProvider::class.java).to(CoachingMediaSavedSessionProviderImplementation::class.java).singleton()
        bind(SessionCacheDirProviderApi::class.java).to(SessionCacheDirProvider::class.java).singleton()
        bind(FilesApi::class.java).to(FilesApiImplementation::class.java).singleton()
        bind(FileNameEncryptor::class.java).to(FileNameEncryptorImplementation::class.java).singleton()
        bind(FileSaver::class.java).singleton()
        // providesSingleton() means FileDownloadApiManagerProvider.get() runs at most once per
        // scope, and its result is reused for every FileDownloadApiManager lookup.
        bind(FileDownloadApiManager::class.java)
            .toProvider(FileDownloadApiManagerProvider::class.java)
            .providesSingleton()
        // There is no singleton() here. The binding itself asks for no caching, so
        // FileDownloaderImplementation may be constructed anew on each lookup, and two consumers
        // can receive separate downloaders.
        bind(FileDownloader::class.java).to(FileDownloaderImplementation::class.java)
        // PDFDownloader, by contrast, is scoped and shared.
        bind(PDFDownloader::class.java).to(PDFDownloaderImplementation::class.java).singleton()
        bind(ShareGateway::class.java).to(ShareGatewayImplementation::class.java).singleton()

        // Weight
        bind(WeightGatewayApi::class.java).to(WeightGateway::class.java).singleton()

        //Config
        bind(SportConfigReader::class.java).singleton()
        // The config sources and readers are self-bound singletons, with one shared instance each
        // per scope.
        bind(HardcodedConfig::class.java).singleton()
        bind(OverlayConfigReader::class.java).singleton()
        bind(GdprConfigReader::class.java).singleton()
        bind(FeatureConfigurationGateway::class.java).singleton()
        // Unlike the other gateway Provider bindings here, which use singleton(), this one uses
        // providesSingleton(). The feature configuration object is therefore produced once per
        // scope, and every lookup gets that same result.
        bind(FeatureConfigurationGatewayApi::class.java)
            .toProvider(FeatureConfigurationGateway.Provider::class.java)
            .providesSingleton()
        bind(UpdateAppGatewayApi::class.java).to(UpdateAppGateway::class.java).singleton()

        // History
        bind(HistoryGateway::class.java).singleton()
        // The history gateway repeats the concrete-plus-Provider pair. HistoryGatewayApi is a key
        // separate from the HistoryUpdateBoundary bound earlier.
        bind(HistoryGatewayApi::class.java).toProvider(HistoryGateway.Provider::class.java).singleton()

        // MISC
        bind(CommonRemoteConfig::class.java).singleton()
        // The converters, mappers and config providers in this group are self-bound singletons,
        // each built once through its injectable constructor.
        bind(SportConfigProvider::class.java).singleton()
        bind(DashboardValuesConfigProvider::class.java).singleton()
        bind(DCDataObjectMapper::class.java).singleton()
        bind(FavoriteSportConverter::class.java).singleton()
        bind(UserAgreementsConverter::class.java).singleton()
        // PictureModifier is fulfilled by PictureConverter. Code that depends on the interface is
        // unaffected if the implementation class changes, since only this line names it.
        bind(PictureModifier::class.java).to(PictureConverter::class.java).singleton()
        bind(StdDeviceGateway::class.java).to(StdDeviceGatewayImplementation::class.java).singleton()
        // The Std device and config gateways map interfaces to their implementation classes, each
        // scoped once.
        bind(StdConfigGateway::class.java).to(StdConfigGatewayImplementation::class.java).singleton()

        // User agreement
        bind(UserAgreementsGateway::class.java).singleton()
        // User agreements use the concrete-plus-Provider pair. UserAgreementsConverter, scoped
        // above, is a separate self-binding.
        bind(UserAgreementsGatewayApi::class.java)
            .toProvider(UserAgreementsGateway.Provider::class.java)
            .singleton()

        // Newsletter
        bind(NewsletterGatewayApi::class.java)
            .to(NewsletterGateway::class.java).singleton()

        // Preferences
        bind(UserDevicesPreferenceController::class.java).singleton()
        // Each preference controller below is self-bound as a singleton, then exposed on the
        // following line under a domain saver interface through its nested Provider, so domain
        // code sees only the saver type.
        bind(AppLanguagePreferenceController::class.java).singleton()
        bind(AppLanguageSaver::class.java).toProvider(AppLanguagePreferenceController.Provider::class.java).singleton()
        bind(AppUpgradePreferenceController::class.java).singleton()
        bind(AppUpgradeSaver::class.java).toProvider(AppUpgradePreferenceController.Provider::class.java).singleton()
        bind(AppStylePreferenceController::class.java).singleton()
        // The interface and controller names differ here: DashboardImageStateSaver is served by
        // AppStylePreferenceController.Provider.
        bind(DashboardImageStateSaver::class.java).toProvider(AppStylePreferenceController.Provider::class.java).singleton()
        bind(CountdownPreferenceController::class.java).singleton()
        bind(CountdownStateSaver::class.java).toProvider(CountdownPreferenceController.Provider::class.java).singleton()
        bind(AutopausePreferenceController::class.java).singleton()
        bind(AutopauseStateSaver::class.java).toProvider(AutopausePreferenceController.Provider::class.java).singleton()
        bind(DeveloperOptionsPreferenceController::class.java).singleton()
        // DeveloperOptionsGatewayApi is named as a gateway but is still served by a preference
        // controller's Provider, as is HttpMetaCacheGatewayApi below.
        bind(DeveloperOptionsGatewayApi::class.java).toProvider(DeveloperOptionsPreferenceController.Provider::class.java).singleton()
        bind(HttpMetaCachePreferenceController::class.java).singleton()
        bind(HttpMetaCacheGatewayApi::class.java).toProvider(HttpMetaCachePreferenceController.Provider::class.java).singleton()
        bind(ScreenLockPreferenceController::class.java).singleton()
        bind(ScreenLockStateSaver::class.java).toProvider(ScreenLockPreferenceController.Provider::class.java).singleton()
        bind(ScreenOrientationPreferenceController::class.java).singleton()
        bind(ScreenOrientationStateSaver::class.java).toProvider(ScreenOrientationPreferenceController.Provider::class.java).singleton()
        bind(PerformancePreferenceController::class.java).singleton()
        bind(AppPerformanceSaver::class.java).toProvider(PerformancePreferenceController.Provider::class.java).singleton()
        bind(PermissionsPreferenceController::class.java).singleton()
        bind(AppPermissionsSaver::class.java).toProvider(PermissionsPreferenceController.Provider::class.java).singleton()
        bind(HackModePreferenceController::class.java).singleton()
        bind(HackModeSaver::class.java).toProvider(HackModePreferenceController.Provider::class.java).singleton()
        bind(VocalPreferenceController::class.java).singleton()
        bind(VocalSettingsSaver::class.java).toProvider(VocalPreferenceController.Provider::class.java).singleton()
        bind(VocalFrequencyPreferenceController::class.java).singleton()

        // This is the same saver pattern, split over three lines for the vocal frequency
        // controller.
        bind(VocalFrequencySettingsSaver::class.java)
            .toProvider(VocalFrequencyPreferenceController.Provider::class.java)
            .singleton()


        // Unlike the savers above, SelectedSportStateSaver is bound with to() straight to the
        // controller class instead of going through a Provider.
        bind(SelectedSportPreferenceController::class.java).singleton()
        // Selected sport
        bind(SelectedSportStateSaver::class.java).to(SelectedSportPreferenceController::class.java).singleton()
        // Application Device
        bind(StdApplicationDeviceSaver::class.java).to(StdApplicationDeviceController::class.java).singleton()

        // DidomiManager is self-bound and scoped. ConsentManager is resolved through its nested
        // Provider on the next line, so consent-related code can depend on the domain interface
        // alone.
        bind(DidomiManager::class.java).singleton()
        bind(ConsentManager::class.java).toProvider(DidomiManager.Provider::class.java).singleton()

        // UserAccountPreferenceController gets only a self-binding with no interface key, so
        // consumers inject the concrete class.
        bind(UserAccountPreferenceController::class.java).singleton()
        // Scale banner
        bind(ScaleBannerPreferenceController::class.java).singleton()
        // The block ends with the scale banner, which uses the same controller-plus-Provider pair
        // as the other savers.
        bind(ScaleBannerSaver::class.java).toProvider(ScaleBannerPreferenceController.Provider::class.java).singleton()
    }
}
