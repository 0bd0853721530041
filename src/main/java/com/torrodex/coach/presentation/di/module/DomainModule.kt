/*
 * Registers the domain layer with Toothpick: interactors, keeper and publisher pairs, entry
 * classes for personalized sections, and the few data-layer or presentation classes that back
 * domain interfaces. Every binding ends in singleton(), so within the scope that installs this
 * module, classes injecting the same key share one object. Three forms appear. A class can be
 * bound to itself, a domain interface can be mapped with to() onto the interactor that implements
 * it, or an interface can be served by a nested Provider that is kept as one instance while its
 * get decides what is handed out. Objects are built on first injection, so the order of these
 * lines does not set construction order.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.converter.StatisticsDataConverterImplementation
import com.torrodex.coach.data.distant.StatisticsFetcher
import com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation
import com.torrodex.coach.domain.activity.ActivityKeeper
import com.torrodex.coach.domain.activity.ActivityPublisher
import com.torrodex.coach.domain.activity.history.ActivityHistoryPublisher
import com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor
import com.torrodex.coach.domain.activity.sync.ActivitySyncPublisher
import com.torrodex.coach.domain.articles.ArticleAdvicesKeeper
import com.torrodex.coach.domain.articles.ArticleAdvicesPublisher
import com.torrodex.coach.domain.articles.ArticlesKeeper
import com.torrodex.coach.domain.articles.ArticlesPublisher
import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.boundaries.ActivityReviewProvider
import com.torrodex.coach.domain.boundaries.AppStyleProvider
import com.torrodex.coach.domain.boundaries.AutopauseStateProvider
import com.torrodex.coach.domain.boundaries.CoachQuestionProvider
import com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider
import com.torrodex.coach.domain.boundaries.CoachingProvider
import com.torrodex.coach.domain.boundaries.HackModeInfoProvider
import com.torrodex.coach.domain.boundaries.OpinionsProvider
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.boundaries.PictureCropperProvider
import com.torrodex.coach.domain.boundaries.ScreenLockStateProvider
import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.boundaries.SportFieldsFetcher
import com.torrodex.coach.domain.boundaries.SportsListFetcher
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackController
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackEngine
import com.torrodex.coach.domain.favorites.FavoritePreviewKeeper
import com.torrodex.coach.domain.favorites.FavoritePreviewPublisher
import com.torrodex.coach.domain.gateways.ActivityPeriodFetcher
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.DashboardValuesRepository
import com.torrodex.coach.domain.gateways.StatisticsDataConverter
import com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper
import com.torrodex.coach.domain.interactors.ActivityHistoryInteractor
import com.torrodex.coach.domain.interactors.ActivityReviewInteractor
import com.torrodex.coach.domain.interactors.ActivitySyncInteractor
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.AppStyleInteractor
import com.torrodex.coach.domain.interactors.ArticlesInteractor
import com.torrodex.coach.domain.interactors.AutopauseStateInteractor
import com.torrodex.coach.domain.interactors.BatchDoNotDisturbInteractor
import com.torrodex.coach.domain.interactors.BatchPropertiesInteractor
import com.torrodex.coach.domain.interactors.CoachQuestionInteractor
import com.torrodex.coach.domain.interactors.CoachingInteractor
import com.torrodex.coach.domain.interactors.CoachingPhaseSportInteractor
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor
import com.torrodex.coach.domain.interactors.ConsentInteractor
import com.torrodex.coach.domain.interactors.CountdownStateInteractor
import com.torrodex.coach.domain.interactors.CroppedPictureBus
import com.torrodex.coach.domain.interactors.DashboardValuesInteractor
import com.torrodex.coach.domain.interactors.DebugLoggingInteractor
import com.torrodex.coach.domain.interactors.DebugSdkInfoInteractor
import com.torrodex.coach.domain.interactors.FavoritesInteractor
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.domain.interactors.HrSensorProcessor
import com.torrodex.coach.domain.interactors.OpinionsInteractor
import com.torrodex.coach.domain.interactors.PermissionsInteractor
import com.torrodex.coach.domain.interactors.PictureCropperInteractor
import com.torrodex.coach.domain.interactors.PreferredSensorInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.interactors.RemoteMessageInteractor
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor
import com.torrodex.coach.domain.interactors.ScreenLockStateInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.domain.interactors.SingleActivityInteractor
import com.torrodex.coach.domain.interactors.SportFieldsInteractor
import com.torrodex.coach.domain.interactors.SportsListInteractor
import com.torrodex.coach.domain.interactors.UserAccountInteractor
import com.torrodex.coach.domain.interactors.UserLanguageInteractor
import com.torrodex.coach.domain.interactors.VocalSettingsInteractor
import com.torrodex.coach.domain.opinions.OpinionsKeeper
import com.torrodex.coach.domain.opinions.OpinionsPublisher
import com.torrodex.coach.domain.personalized.PersonalizedCacheController
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.domain.personalized.PersonalizedDataCompanionFetcher
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry
import com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry
import com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry
import com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry
import com.torrodex.coach.domain.personalized.entry.sections.NewsEntry
import com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry
import com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater
import com.torrodex.coach.domain.realEntities.DeviceIdRetriever
import com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource
import com.torrodex.coach.domain.review.ReviewStatsKeeper
import com.torrodex.coach.domain.review.ReviewStatsPublisher
import com.torrodex.coach.domain.update.UpdateAppInteractor
import com.torrodex.coach.domain.user.LoginEventsPublisher
import com.torrodex.coach.domain.user.UserDataClearer
import com.torrodex.coach.domain.user.UserDataLoader
import com.torrodex.coach.domain.user.UserManager
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.BuildConfigurationProvider
import com.torrodex.coach.presentation.common.CrashReportGateway
import toothpick.config.Module

class DomainModule : Module() {

    init {
        // BuildConfiguration is supplied by BuildConfigurationProvider from the presentation
        // package, so domain classes read build settings through the domain entity type.
        bind(BuildConfiguration::class.java).toProvider(BuildConfigurationProvider::class.java).singleton()
        bind(StatisticsDateHelper::class.java).singleton()
        bind(HrSensorProcessor::class.java).singleton()

        // The converter is bound both as its concrete type and, through its nested Provider, as
        // the StatisticsDataConverter interface. Only one Provider instance exists, but whether
        // both keys yield the same object depends on what its get returns.
        bind(StatisticsDataConverterImplementation::class.java).singleton()
        bind(StatisticsDataConverter::class.java).toProvider(StatisticsDataConverterImplementation.Provider::class.java).singleton()

        // Crash reporting is a presentation class behind a domain gateway interface, and only the
        // interface key is bound here.
        bind(CrashReportGatewayApi::class.java).to(CrashReportGateway::class.java).singleton()

        // Period fetching for the domain is backed by StatisticsFetcher from the data layer's
        // distant package.
        bind(ActivityPeriodFetcher::class.java).to(StatisticsFetcher::class.java).singleton()
        // These interfaces map onto interactors with to(). Each singleton belongs to the interface
        // key, so injecting one of these interactors by its own class type is resolved separately
        // from injecting it by the interface.
        bind(SportsListFetcher::class.java).to(SportsListInteractor::class.java).singleton()
        bind(SportFieldsFetcher::class.java).to(SportFieldsInteractor::class.java).singleton()
        bind(ActivityReviewProvider::class.java).to(ActivityReviewInteractor::class.java).singleton()
        bind(PermissionsProvider::class.java).to(PermissionsInteractor::class.java).singleton()
        bind(PictureCropperProvider::class.java).to(PictureCropperInteractor::class.java).singleton()
        // CroppedPictureBus is bound by its own type, so every class in the scope that injects it
        // holds the same object.
        bind(CroppedPictureBus::class.java).singleton()

        bind(ActivityPreProcessingInteractor::class.java).singleton()

        // Articles, article advices, opinions and review stats each get a Keeper and a Publisher
        // as separate singleton keys, so injecting one type never yields the other.
        bind(ArticlesPublisher::class.java).singleton()
        bind(ArticleAdvicesPublisher::class.java).singleton()
        bind(ArticlesKeeper::class.java).singleton()
        bind(ArticleAdvicesKeeper::class.java).singleton()
        bind(OpinionsKeeper::class.java).singleton()
        bind(OpinionsPublisher::class.java).singleton()
        bind(ReviewStatsKeeper::class.java).singleton()
        bind(ReviewStatsPublisher::class.java).singleton()

        // Screen lock state is reached through the ScreenLockStateProvider interface, while screen
        // orientation state is injected as its concrete interactor.
        bind(ScreenLockStateProvider::class.java).to(ScreenLockStateInteractor::class.java).singleton()
        bind(ScreenOrientationStateInteractor::class.java).singleton()

        // Interface-to-interactor mappings for style, hack mode, coach questions and opinions are
        // mixed with interactors bound only by their own types.
        bind(AppStyleProvider::class.java).to(AppStyleInteractor::class.java).singleton()
        // App language and user language are two separate interactors, each with its own instance.
        bind(AppLanguageInteractor::class.java).singleton()
        bind(UserLanguageInteractor::class.java).singleton()
        bind(HackModeInfoProvider::class.java).to(HackModeInteractor::class.java).singleton()
        bind(ArticlesInteractor::class.java).singleton()
        bind(CoachQuestionProvider::class.java).to(CoachQuestionInteractor::class.java).singleton()
        bind(OpinionsProvider::class.java).to(OpinionsInteractor::class.java).singleton()
        bind(ReviewStatsInteractor::class.java).singleton()
        bind(VocalSettingsInteractor::class.java).singleton()

        // The user classes for clearing data, loading data, login events, state and account are
        // each one shared instance.
        bind(UserDataClearer::class.java).singleton()
        bind(UserDataLoader::class.java).singleton()
        bind(LoginEventsPublisher::class.java).singleton()
        bind(UserStateInteractor::class.java).singleton()
        bind(UserManager::class.java).singleton()
        bind(UserAccountInteractor::class.java).singleton()

        // Vocal feedback is split into a controller and an engine, bound as two separate
        // singletons next to the countdown state interactor.
        bind(VocalFeedbackController::class.java).singleton()
        bind(VocalFeedbackEngine::class.java).singleton()
        bind(CountdownStateInteractor::class.java).singleton()
        bind(AutopauseStateProvider::class.java).to(AutopauseStateInteractor::class.java).singleton()
        bind(CoachingPhaseSportProvider::class.java).to(CoachingPhaseSportInteractor::class.java).singleton()
        bind(SelectedSportProvider::class.java).to(SelectedSportInteractor::class.java).singleton()
        // Unlike the converter, DashboardValuesRepositoryImplementation itself is not bound here,
        // so the repository interface is reached only through its nested Provider.
        bind(DashboardValuesRepository::class.java).toProvider(DashboardValuesRepositoryImplementation.Provider::class.java).singleton()
        // DashboardValuesInteractor and DashboardDisabledMetricsSource are bound by their own
        // types beside the repository binding.
        bind(DashboardValuesInteractor::class.java).singleton()
        bind(DashboardDisabledMetricsSource::class.java).singleton()
        bind(DebugLoggingInteractor::class.java).singleton()
        bind(DebugSdkInfoInteractor::class.java).singleton()
        bind(ActivityHistoryInteractor::class.java).singleton()
        // ActivityHistoryInteractor and SingleActivityInteractor each appear twice: once by their
        // own type, and once behind a provider interface served by their nested Provider class.
        bind(ActivityHistoryProvider::class.java).toProvider(ActivityHistoryInteractor.Provider::class.java).singleton()
        bind(SingleActivityInteractor::class.java).singleton()
        bind(SingleActivityProvider::class.java).toProvider(SingleActivityInteractor.Provider::class.java).singleton()
        // The activity keeper, publisher, history publisher and sync publisher are distinct
        // singletons, so a class that injects one type shares that object but does not receive the
        // others.
        bind(ActivityKeeper::class.java).singleton()
        bind(ActivityPublisher::class.java).singleton()
        bind(ActivityHistoryPublisher::class.java).singleton()
        bind(ActivitySyncPublisher::class.java).singleton()
        bind(ActivitySyncInteractor::class.java).singleton()

        // Coaching
        bind(CoachingInteractor::class.java).singleton()
        // CoachingProvider follows the same two-key pattern as the activity history binding,
        // served by CoachingInteractor's nested Provider.
        bind(CoachingProvider::class.java).toProvider(CoachingInteractor.Provider::class.java).singleton()
        bind(UpdateAppInteractor::class.java).singleton()
        bind(CoachingProgramInteractor::class.java).singleton()
        bind(ProgramPlanInteractor::class.java).singleton()
        // ProgramPlanSessionUpdater comes from the planification package and is shared like the
        // coaching interactors.
        bind(ProgramPlanSessionUpdater::class.java).singleton()

        bind(FavoritesInteractor::class.java).singleton()
        bind(FavoritePreviewPublisher::class.java).singleton()
        bind(FavoritePreviewKeeper::class.java).singleton()

        bind(RateAppInteractor::class.java).singleton()

        // The personalized cache controller and updater are plain singletons bound ahead of the
        // entry classes.
        bind(PersonalizedCacheController::class.java).singleton()
        bind(PersonalizedCacheUpdater::class.java).singleton()

        // entry providers
        bind(UserFavoriteInfoEntry::class.java).singleton()
        // Each info and section entry is a distinct singleton key, with one instance per entry
        // class within the scope.
        bind(UserTopInfoEntry::class.java).singleton()
        bind(UserLastSessionsInfoEntry::class.java).singleton()
        bind(WelcomeEntry::class.java).singleton()
        bind(UserProfileEntry::class.java).singleton()
        bind(ProgramsUnderwayEntry::class.java).singleton()
        bind(NewsEntry::class.java).singleton()
        bind(HighlightsEntry::class.java).singleton()
        bind(CoachingSessionsEntry::class.java).singleton()
        bind(CoachingProgramsEntry::class.java).singleton()
        bind(ProAdviceEntry::class.java).singleton()

        // The companion fetcher and the personalized data interactor are bound after the entries,
        // and because creation waits for first injection, this placement has no effect on build
        // order.
        bind(PersonalizedDataCompanionFetcher::class.java).singleton()
        bind(PersonalizedDataInteractor::class.java).singleton()

        // analytics
        bind(AnalyticsInteractor::class.java).singleton()

        //Consent
        bind(ConsentInteractor::class.java).singleton()

        //Preferred sensor
        bind(PreferredSensorInteractor::class.java).singleton()

        // DeviceIdRetriever from realEntities is shared by type, like the interactors.
        bind(DeviceIdRetriever::class.java).singleton()

        // The remote message interactor sits next to the two Batch interactors, and all three are
        // bound only by their own types.
        bind(RemoteMessageInteractor::class.java).singleton()
        bind(BatchPropertiesInteractor::class.java).singleton()
        bind(BatchDoNotDisturbInteractor::class.java).singleton()
    }
}
