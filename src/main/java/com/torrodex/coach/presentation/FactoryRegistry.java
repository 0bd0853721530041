/*
 * Resolves Toothpick factories for classes of the presentation package by mapping each class's
 * binary name to an integer, then turning that integer into a newly built factory object. The
 * constructor first attaches two child registries and then fills the name map in two batches. Each
 * lookup enters through getFactory, which tries this registry before the children.
 * getFromThisRegistry divides the stored number by 200 to pick one of two switch methods, and that
 * switch turns the number into the matching factory. The map and the switch cases share one
 * numbering, so a class resolves correctly here only when both sides agree on its number.
 */
package com.torrodex.coach.presentation;

import com.torrodex.coach.presentation.authorization.AuthActivity$$Factory;
import com.torrodex.coach.presentation.authorization.AuthPresenter$$Factory;
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment$$Factory;
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsPresenter$$Factory;
import com.torrodex.coach.presentation.authorization.newApp.NewAppFragment$$Factory;
import com.torrodex.coach.presentation.authorization.newApp.NewAppPresenter$$Factory;
import com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment$$Factory;
import com.torrodex.coach.presentation.authorization.sdk.AccountSdkPresenter$$Factory;
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment$$Factory;
import com.torrodex.coach.presentation.authorization.size.height.HeightPresenter$$Factory;
import com.torrodex.coach.presentation.authorization.size.weight.WeightFragment$$Factory;
import com.torrodex.coach.presentation.authorization.size.weight.WeightPresenter$$Factory;
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment$$Factory;
import com.torrodex.coach.presentation.authorization.welcome.WelcomePresenter$$Factory;
import com.torrodex.coach.presentation.common.CrashReportGateway$$Factory;
import com.torrodex.coach.presentation.common.MarkerHelper$Loader$$Factory;
import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents$Delegate$$Factory;
import com.torrodex.coach.presentation.common.base.AppErrorClassifier$$Factory;
import com.torrodex.coach.presentation.common.chroma.ChromaFragment$$Factory;
import com.torrodex.coach.presentation.common.chroma.ChromaPlanCongratsTextFetcher$$Factory;
import com.torrodex.coach.presentation.common.chroma.ChromaPresenter$$Factory;
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate$$Factory;
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate$$Factory;
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory$$Factory;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler$$Factory;
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate$$Factory;
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate$$Factory;
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate$$Factory;
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider$$Factory;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate$$Factory;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate$$Factory;
import com.torrodex.coach.presentation.converter.ProgramSessionNameConverter$$Factory;
import com.torrodex.coach.presentation.dashboard.DashboardActivity$$Factory;
import com.torrodex.coach.presentation.dashboard.DashboardPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.main.DashboardMainPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.main.helper.FeelingMessagesFetcher$$Factory;
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImageController$$Factory;
import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.map.LiveMapPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImagePresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZonePresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoPresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRatePresenter$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment$$Factory;
import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter$$Factory;
import com.torrodex.coach.presentation.debug.DeveloperDebugActivity$$Factory;
import com.torrodex.coach.presentation.debug.DeveloperDebugPresenter$$Factory;
import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment$$Factory;
import com.torrodex.coach.presentation.debug.developer.DeveloperOptionPresenter$$Factory;
import com.torrodex.coach.presentation.debug.folder.DebugFolderFragment$$Factory;
import com.torrodex.coach.presentation.debug.folder.DebugFolderPresenter$$Factory;
import com.torrodex.coach.presentation.debug.log.DebugLogFragment$$Factory;
import com.torrodex.coach.presentation.debug.log.DebugLogPresenter$$Factory;
import com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment$$Factory;
import com.torrodex.coach.presentation.debug.reader.DebugFileReaderPresenter$$Factory;
import com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider$$Factory;
import com.torrodex.coach.presentation.helper.DomainTextProviderImplementation$$Factory;
import com.torrodex.coach.presentation.helper.DomainTextProviderImplementation$Provider$$Factory;
import com.torrodex.coach.presentation.landscape.LandscapeActivity$$Factory;
import com.torrodex.coach.presentation.landscape.LandscapePresenter$$Factory;
import com.torrodex.coach.presentation.landscape.LandscapeStateProvider$$Factory;
import com.torrodex.coach.presentation.landscape.LandscapeStateProvider$Provider$$Factory;
import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment$$Factory;
import com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter$$Factory;
import com.torrodex.coach.presentation.main.MainActivity$$Factory;
import com.torrodex.coach.presentation.main.MainPopupController$$Factory;
import com.torrodex.coach.presentation.main.MainPresenter$$Factory;
import com.torrodex.coach.presentation.main.MainStateProvider$$Factory;
import com.torrodex.coach.presentation.main.MainStateProvider$Provider$$Factory;
import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment$$Factory;
import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsPresenter$$Factory;
import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment$$Factory;
import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListPresenter$$Factory;
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryCardConverter$$Factory;
import com.torrodex.coach.presentation.main.articles.step.category.ArticleChooseCategoryPresenter$$Factory;
import com.torrodex.coach.presentation.main.articles.step.sport.ArticleChooseSportPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ChromaMessagesFetcher$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.LocalProgramSessionPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionConverter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.RemoteProgramSessionPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ChromaProgramUpdateCongratsTextFetcher$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.LocalProgramViewDelegate$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.RemoteProgramViewDelegate$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomeFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomePresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionConverter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExerciseFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExercisePresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryValuePresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpValuePresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomePresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.program.PlanPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftPresenter$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.week.ChromaWeekReplanCongratsTextFetcher$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment$$Factory;
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekPresenter$$Factory;
import com.torrodex.coach.presentation.main.home.HomeFragment$$Factory;
import com.torrodex.coach.presentation.main.home.HomePresenter$$Factory;
import com.torrodex.coach.presentation.main.home.controller.DeeplinkController$$Factory;
import com.torrodex.coach.presentation.main.home.controller.HomeController$$Factory;
import com.torrodex.coach.presentation.main.home.controller.HomeNavigationDelegate$$Factory;
import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment$$Factory;
import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserPresenter$$Factory;
import com.torrodex.coach.presentation.main.manualSession.common.delegate.DashboardManualSessionDelegate$$Factory;
import com.torrodex.coach.presentation.main.manualSession.common.delegate.MainManualSessionDelegate$$Factory;
import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment$$Factory;
import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsPresenter$$Factory;
import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowFragment$$Factory;
import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowPresenter$$Factory;
import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment$$Factory;
import com.torrodex.coach.presentation.main.opinions.details.OpinionsPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.SumUpStateProvider$$Factory;
import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment$$Factory;
import com.torrodex.coach.presentation.main.report.followup.FollowUpPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment$$Factory;
import com.torrodex.coach.presentation.main.report.followup.history.HistoryPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightDeltaFormatter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightDeltaIntervalFormatter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightPresentationInfoConverter$$Factory;
import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightSelectedIntervalFormatter$$Factory;
import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.map.ReportMapPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.module.review.ReviewFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.StatsController$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.StatsFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.StatsPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.array.LapsFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.array.LapsPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurvePresenter$$Factory;
import com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment$$Factory;
import com.torrodex.coach.presentation.main.report.module.summary.SummaryPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment$$Factory;
import com.torrodex.coach.presentation.main.report.sumup.SumUpNavigationDelegate$$Factory;
import com.torrodex.coach.presentation.main.report.sumup.SumUpPresenter$$Factory;
import com.torrodex.coach.presentation.main.report.sumup.share.FacebookContentGenerator$$Factory;
import com.torrodex.coach.presentation.main.report.sumup.share.ShareDataGenerator$$Factory;
import com.torrodex.coach.presentation.main.sportsList.FreeSessionFragment$$Factory;
import com.torrodex.coach.presentation.main.sportsList.FreeSessionPresenter$$Factory;
import com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment$$Factory;
import com.torrodex.coach.presentation.main.sportsList.inner.SportListPresenter$$Factory;
import com.torrodex.coach.presentation.main.statistics.StatisticsFragment$$Factory;
import com.torrodex.coach.presentation.main.statistics.StatisticsPresenter$$Factory;
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents$Delegate$$Factory;
import com.torrodex.coach.presentation.main.tab.TabFlowFragment$$Factory;
import com.torrodex.coach.presentation.main.tab.TabFlowPresenter$$Factory;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider$$Factory;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter$$Factory;
import com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter$$Factory;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager$$Factory;
import com.torrodex.coach.presentation.manager.navigation.activity_details.DashboardActivityDetailsRouter$$Factory;
import com.torrodex.coach.presentation.manager.navigation.activity_details.DashboardActivityDetailsRouter$Provider$$Factory;
import com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter$$Factory;
import com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter$Provider$$Factory;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager$$Factory;
import com.torrodex.coach.presentation.manager.vocal.SentencesManager$$Factory;
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory$$Factory;
import com.torrodex.coach.presentation.settings.SettingsFragment$$Factory;
import com.torrodex.coach.presentation.settings.SettingsPresenter$$Factory;
import com.torrodex.coach.presentation.settings.account.AccountFragment$$Factory;
import com.torrodex.coach.presentation.settings.account.AccountPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.list.SensorListFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.list.SensorListPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorPresenter$$Factory;
import com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorFragment$$Factory;
import com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorPresenter$$Factory;
import com.torrodex.coach.presentation.settings.discover.list.DiscoverListFragment$$Factory;
import com.torrodex.coach.presentation.settings.discover.list.DiscoverListPresenter$$Factory;
import com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewFragment$$Factory;
import com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewPresenter$$Factory;
import com.torrodex.coach.presentation.settings.help.pdContents.PersonalDataContentsFragment$$Factory;
import com.torrodex.coach.presentation.settings.help.pdContents.PersonalDataContentsPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.SessionSettingsActivity$$Factory;
import com.torrodex.coach.presentation.settings.session.SessionSettingsPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.autopause.AutopausePresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.autopause.AutopauseSettingFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.countdown.CountdownPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.countdown.CountdownSettingFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.home.SessionSettingListFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.home.SessionSettingListPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.home.SessionSettingsValueFactory$$Factory;
import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.sports.ChangeSportPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.style.AppStylePresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.values.ValuesFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.values.ValuesPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsPresenter$$Factory;
import com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyFragment$$Factory;
import com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyPresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.ProfileFragment$$Factory;
import com.torrodex.coach.presentation.settings.user.ProfilePresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.height.UserHeightPresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment$$Factory;
import com.torrodex.coach.presentation.settings.user.language.UserLanguagePresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.maxhr.UserMaxHRPresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.resthr.UserRestHRPresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment$$Factory;
import com.torrodex.coach.presentation.settings.user.sensor.SensorUserPresenter$$Factory;
import com.torrodex.coach.presentation.settings.user.weight.UserWeightPresenter$$Factory;
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity$$Factory;
import com.torrodex.coach.presentation.splashscreen.SplashScreenPresenter$$Factory;
import com.torrodex.coach.presentation.web.WebFragment$$Factory;
import com.torrodex.coach.presentation.web.WebPresenter$$Factory;
import com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation$$Factory;
import com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation$Provider$$Factory;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Raw types are allowed class-wide. Extending Toothpick's AbstractFactoryRegistry gives this class
 * the child-registry list that addChildRegistry fills and that getFactoryInChildrenRegistries
 * searches. This class adds only the lookup for its own package on top of that.
 */
@SuppressWarnings("rawtypes")
public final class FactoryRegistry extends AbstractFactoryRegistry {

    /**
     * Keys are the strings Class.getName() returns, so nested types are written with '$' (for
     * example "MarkerHelper$Loader"), never with a dot. Values run from 0 to 276 and are the same
     * numbers used as case labels in getFromGroup0 and getFromGroup1. The map is filled only in
     * the constructor and only read afterwards. HashMap.put with a repeated key keeps the later
     * number, so each class name must be put exactly once.
     */
    private final Map<String, Integer> classNameToIndex = new HashMap<>();

    /**
     * Everything is set up eagerly: when the constructor returns, both child registries are
     * attached and all 277 names are mapped, so the first getFactory call needs no further setup.
     * The children are attached before the map is filled, but nothing in the lookup depends on
     * that order, because getFactory only runs on a finished instance.
     */
    public FactoryRegistry() {
        // Toothpick's AbstractFactoryRegistry keeps its children in the order they are added and
        // returns the first non-null answer. Adding the device registry first means that a class
        // unknown here is looked up in the device registry before the data registry. If both
        // children knew the same class, the device one would win.
        addChildRegistry(new com.torrodex.coach.device.FactoryRegistry());
        // Second child, asked only after this registry and the device registry have both returned
        // null for a class. Swapping this line with the previous one would change which child
        // answers first.
        addChildRegistry(new com.torrodex.coach.data.FactoryRegistry());
        // Fills numbers 0 through 199. The split into two methods matches the two groups that
        // factoryIndex / 200 selects in getFromThisRegistry, so each register method covers
        // exactly the range handled by its getFromGroup method.
        registerGroup0();
        // Fills numbers 200 through 276, the entries that the division in getFromThisRegistry
        // sends to getFromGroup1. Leaving this call out would make every class in that range fall
        // through to the child registries.
        registerGroup1();
    }

    /**
     * Registers the numbers 0 to 199, which is exactly the range where factoryIndex / 200 is 0. A
     * number put here must have a case in getFromGroup0; otherwise a lookup finds the name,
     * reaches that switch, misses every case, and gets null from this registry. In that situation
     * getFactory then asks the children, even though the class name is present in the map.
     */
    private void registerGroup0() {
        // BuildConfigurationProvider and DCApplicationPresenter sit in this same package, so their
        // factory classes used in cases 0 and 1 need no import. Every other entry lives in a
        // subpackage and relies on an import at the top of the file.
        classNameToIndex.put("com.torrodex.coach.presentation.BuildConfigurationProvider", 0);
        classNameToIndex.put("com.torrodex.coach.presentation.DCApplicationPresenter", 1);
        // Trace for the authorization entries: a request for AuthActivity gets 2 from the map, 2 /
        // 200 is 0, and getFromGroup0 returns a new AuthActivity$$Factory from case 2. Packages
        // such as favorite_sports and size.height keep their full dotted path in the key, since
        // getName returns the fully qualified name.
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.AuthActivity", 2);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.AuthPresenter", 3);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment", 4);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsPresenter", 5);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.newApp.NewAppFragment", 6);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.newApp.NewAppPresenter", 7);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment", 8);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.sdk.AccountSdkPresenter", 9);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.size.height.HeightFragment", 10);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.size.height.HeightPresenter", 11);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.size.weight.WeightFragment", 12);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.size.weight.WeightPresenter", 13);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment", 14);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.welcome.WelcomePresenter", 15);
        classNameToIndex.put("com.torrodex.coach.presentation.common.CrashReportGateway", 16);
        // Class.getName() writes a nested class as Outer$Inner, so these two keys match
        // MarkerHelper.Loader and OrientationEvents.Delegate at runtime. A key written with a dot
        // before the inner name would never equal getName's result, and that class would silently
        // go on to the child registries.
        classNameToIndex.put("com.torrodex.coach.presentation.common.MarkerHelper$Loader", 17);
        classNameToIndex.put("com.torrodex.coach.presentation.common.android.orientation.OrientationEvents$Delegate", 18);
        classNameToIndex.put("com.torrodex.coach.presentation.common.base.AppErrorClassifier", 19);
        // For the chroma group, a request for ChromaPresenter reads 22 from the map. Integer
        // division 22 / 200 is 0, and case 22 of getFromGroup0 builds ChromaPresenter$$Factory.
        // The neighbouring ChromaFragment, at 20, resolves the same way to its own case.
        classNameToIndex.put("com.torrodex.coach.presentation.common.chroma.ChromaFragment", 20);
        classNameToIndex.put("com.torrodex.coach.presentation.common.chroma.ChromaPlanCongratsTextFetcher", 21);
        classNameToIndex.put("com.torrodex.coach.presentation.common.chroma.ChromaPresenter", 22);
        // The delegates entries run from 23 to 32 across several subpackages (bluetooth, error,
        // hardware, location, performance, toolbar, offline). Their order in the map has no effect
        // on lookup; only each name-number pair and the matching case label matter.
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate", 23);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate", 24);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory", 25);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler", 26);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate", 27);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate", 28);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate", 29);
        classNameToIndex.put("com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActionsProvider", 30);
        classNameToIndex.put("com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate", 31);
        classNameToIndex.put("com.torrodex.coach.presentation.common.offline.OnlineActionDelegate", 32);
        classNameToIndex.put("com.torrodex.coach.presentation.converter.ProgramSessionNameConverter", 33);
        // Trace for the dashboard entries: DashboardMainPresenter maps to 37, 37 / 200 is 0, and
        // case 37 returns DashboardMainPresenter$$Factory. Each Fragment and its Presenter have
        // separate numbers, so asking for one never yields the other's factory.
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.DashboardActivity", 34);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.DashboardPresenter", 35);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment", 36);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.main.DashboardMainPresenter", 37);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.main.helper.FeelingMessagesFetcher", 38);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.main.image.DashboardImageController", 39);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.map.LiveMapFragment", 40);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.map.LiveMapPresenter", 41);
        // The sessionEnd entries span 42 to 49. A lookup for ProgramEndFragment gives 46, which
        // stays in group 0 and reaches case 46. Renaming or moving one of these classes changes
        // its getName value, so the key here must change with it or the class falls through to the
        // children.
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment", 42);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordPresenter", 43);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsFragment", 44);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsPresenter", 45);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndFragment", 46);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndPresenter", 47);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment", 48);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsPresenter", 49);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment", 50);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingPresenter", 51);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment", 52);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImagePresenter", 53);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment", 54);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZonePresenter", 55);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoFragment", 56);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoPresenter", 57);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment", 58);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRatePresenter", 59);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment", 60);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsPresenter", 61);
        // Debug screens take 62 to 71. DebugLogPresenter, for example, is 69 and returns
        // DebugLogPresenter$$Factory from case 69. These entries follow the same rules as every
        // other entry; nothing here treats them differently.
        classNameToIndex.put("com.torrodex.coach.presentation.debug.DeveloperDebugActivity", 62);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.DeveloperDebugPresenter", 63);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment", 64);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.developer.DeveloperOptionPresenter", 65);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.folder.DebugFolderFragment", 66);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.folder.DebugFolderPresenter", 67);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.log.DebugLogFragment", 68);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.log.DebugLogPresenter", 69);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment", 70);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.reader.DebugFileReaderPresenter", 71);
        // NotificationManagerCompatProvider is number 72 and is handed out like every other entry:
        // each lookup builds a new NotificationManagerCompatProvider$$Factory in case 72.
        classNameToIndex.put("com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider", 72);
        classNameToIndex.put("com.torrodex.coach.presentation.helper.DomainTextProviderImplementation", 73);
        // The $Provider key names a class Provider nested inside DomainTextProviderImplementation.
        // It gets its own number, 74, separate from the outer class at 73, so requests for the
        // outer and the nested type resolve to two different factory classes.
        classNameToIndex.put("com.torrodex.coach.presentation.helper.DomainTextProviderImplementation$Provider", 74);
        // Landscape entries run 75 to 80 and include another outer/nested pair:
        // LandscapeStateProvider at 77 and LandscapeStateProvider$Provider at 78. Each resolves
        // only to its own case.
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.LandscapeActivity", 75);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.LandscapePresenter", 76);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.LandscapeStateProvider", 77);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.LandscapeStateProvider$Provider", 78);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment", 79);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter", 80);
        // The main package entries 81 to 85 repeat the same pattern: MainStateProvider at 84 and
        // its nested Provider at 85. A request for MainPresenter reads 83, stays in group 0, and
        // receives MainPresenter$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.main.MainActivity", 81);
        classNameToIndex.put("com.torrodex.coach.presentation.main.MainPopupController", 82);
        classNameToIndex.put("com.torrodex.coach.presentation.main.MainPresenter", 83);
        classNameToIndex.put("com.torrodex.coach.presentation.main.MainStateProvider", 84);
        classNameToIndex.put("com.torrodex.coach.presentation.main.MainStateProvider$Provider", 85);
        // Article entries take 86 to 92. ArticleCategoryCardConverter at 90 maps to case 90 of
        // getFromGroup0, even though its key reaches four package levels below main.
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment", 86);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsPresenter", 87);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment", 88);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.advice.list.AdviceListPresenter", 89);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryCardConverter", 90);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.step.category.ArticleChooseCategoryPresenter", 91);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.step.sport.ArticleChooseSportPresenter", 92);
        // Catalog entries run from 93 to 124 and are the largest block in group 0. A lookup for
        // ProgramViewPresenter reads 111, 111 / 200 is 0, and case 111 returns
        // ProgramViewPresenter$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment", 93);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogPresenter", 94);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsFragment", 95);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsPresenter", 96);
        // Within programSession, the names sort alphabetically, which mixes the fetcher, the two
        // presenters, the converter and the fragment (97 to 101). Lookup depends only on each key
        // and its number, not on which kinds of class sit next to each other.
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSession.ChromaMessagesFetcher", 97);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSession.LocalProgramSessionPresenter", 98);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionConverter", 99);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment", 100);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSession.RemoteProgramSessionPresenter", 101);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListFragment", 102);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListPresenter", 103);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ChromaProgramUpdateCongratsTextFetcher", 104);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainFragment", 105);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainPresenter", 106);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment", 107);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsPresenter", 108);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter", 109);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment", 110);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewPresenter", 111);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.LocalProgramViewDelegate", 112);
        // LocalProgramViewDelegate (112) and RemoteProgramViewDelegate (113) are separate keys. A
        // request for either concrete class reaches its own case. Nothing in this registry maps a
        // shared supertype, so only exact class names resolve.
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate.RemoteProgramViewDelegate", 113);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomeFragment", 114);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomePresenter", 115);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment", 116);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogPresenter", 117);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionConverter", 118);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment", 119);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionPresenter", 120);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogFragment", 121);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogPresenter", 122);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListFragment", 123);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListPresenter", 124);
        // Personalized session entries take 125 to 138. A request for
        // PersonalizedSessionRepetitionPresenter reads 132 and gets
        // PersonalizedSessionRepetitionPresenter$$Factory from case 132.
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorFragment", 125);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorPresenter", 126);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExerciseFragment", 127);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExercisePresenter", 128);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment", 129);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryValuePresenter", 130);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionFragment", 131);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionPresenter", 132);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpFragment", 133);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpValuePresenter", 134);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeFragment", 135);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomePresenter", 136);
        // In the view subpackage the Presenter (137) is listed before the Fragment (138) because
        // of name order. The switch in getFromGroup0 uses the same order, so cases 137 and 138
        // build those two factories.
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionPresenter", 137);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewFragment", 138);
        // Plan entries run 139 to 147. ChromaWeekReplanCongratsTextFetcher at 145 is not a screen
        // class, yet it is handled exactly like the fragments and presenters around it.
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment", 139);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.program.PlanPresenter", 140);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment", 141);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionPresenter", 142);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment", 143);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftPresenter", 144);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.week.ChromaWeekReplanCongratsTextFetcher", 145);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment", 146);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekPresenter", 147);
        // Home entries take 148 to 152, including the controller subpackage at 150 to 152. A
        // request for HomeNavigationDelegate reads 152 and gets HomeNavigationDelegate$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.main.home.HomeFragment", 148);
        classNameToIndex.put("com.torrodex.coach.presentation.main.home.HomePresenter", 149);
        classNameToIndex.put("com.torrodex.coach.presentation.main.home.controller.DeeplinkController", 150);
        classNameToIndex.put("com.torrodex.coach.presentation.main.home.controller.HomeController", 151);
        classNameToIndex.put("com.torrodex.coach.presentation.main.home.controller.HomeNavigationDelegate", 152);
        // Manual session entries run 153 to 160. DashboardManualSessionDelegate (155) and
        // MainManualSessionDelegate (156) are separate keys, so each has its own factory.
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment", 153);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserPresenter", 154);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.common.delegate.DashboardManualSessionDelegate", 155);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.common.delegate.MainManualSessionDelegate", 156);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment", 157);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsPresenter", 158);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowFragment", 159);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowPresenter", 160);
        classNameToIndex.put("com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment", 161);
        classNameToIndex.put("com.torrodex.coach.presentation.main.opinions.details.OpinionsPresenter", 162);
        // Report entries are spread over 163 to 195. SumUpStateProvider at 163 sits directly in
        // the report package, while the rest are in followup, module and sumup subpackages.
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.SumUpStateProvider", 163);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.FollowUpFragment", 164);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.FollowUpPresenter", 165);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment", 166);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.history.HistoryPresenter", 167);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment", 168);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.MyWeightPresenter", 169);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment", 170);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightPresenter", 171);
        // The four weight formatter and converter entries, 172 to 175, resolve to cases 172 to
        // 175. A request for WeightSelectedIntervalFormatter reads 175, 175 / 200 is 0, and it
        // receives WeightSelectedIntervalFormatter$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightDeltaFormatter", 172);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightDeltaIntervalFormatter", 173);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightPresentationInfoConverter", 174);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightSelectedIntervalFormatter", 175);
        // Report module entries run 176 to 190. StatsController (182), StatsFragment (183) and
        // StatsPresenter (184) are three distinct keys, each mapped to its own case.
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphFragment", 176);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphPresenter", 177);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment", 178);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.map.ReportMapPresenter", 179);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.review.ReviewFragment", 180);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter", 181);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.StatsController", 182);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.StatsFragment", 183);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.StatsPresenter", 184);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.array.LapsFragment", 185);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.array.LapsPresenter", 186);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment", 187);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurvePresenter", 188);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment", 189);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.summary.SummaryPresenter", 190);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.sumup.SumUpFragment", 191);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.sumup.SumUpNavigationDelegate", 192);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.sumup.SumUpPresenter", 193);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.sumup.share.FacebookContentGenerator", 194);
        // ShareDataGenerator at 195 and FacebookContentGenerator at 194 are resolved only by exact
        // class name, like every other key.
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.sumup.share.ShareDataGenerator", 195);
        classNameToIndex.put("com.torrodex.coach.presentation.main.sportsList.FreeSessionFragment", 196);
        classNameToIndex.put("com.torrodex.coach.presentation.main.sportsList.FreeSessionPresenter", 197);
        classNameToIndex.put("com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment", 198);
        // SportListPresenter holds 199, the highest number group 0 can hold. One more, 200, would
        // give 200 / 200 = 1 and be looked up in getFromGroup1, which is why the next entry starts
        // registerGroup1.
        classNameToIndex.put("com.torrodex.coach.presentation.main.sportsList.inner.SportListPresenter", 199);
    }

    /**
     * Registers the numbers from 200 up. factoryIndex / 200 is 1 for every value from 200 through
     * 399, so this group can grow to 399 entries in total. Each number put here needs a matching
     * case in getFromGroup1, or the lookup ends in null for this registry.
     */
    private void registerGroup1() {
        // Trace for the first group 1 entry: StatisticsFragment reads 200, 200 / 200 is 1,
        // getFromThisRegistry calls getFromGroup1, and case 200 returns
        // StatisticsFragment$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.main.statistics.StatisticsFragment", 200);
        classNameToIndex.put("com.torrodex.coach.presentation.main.statistics.StatisticsPresenter", 201);
        // The nested Delegate class of StatisticsStateEvents appears with '$', matching what
        // getName returns for it, and takes 202.
        classNameToIndex.put("com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents$Delegate", 202);
        // Tab entries take 203 to 205. TabHostRouterProvider at 205 resolves to case 205 of
        // getFromGroup1.
        classNameToIndex.put("com.torrodex.coach.presentation.main.tab.TabFlowFragment", 203);
        classNameToIndex.put("com.torrodex.coach.presentation.main.tab.TabFlowPresenter", 204);
        classNameToIndex.put("com.torrodex.coach.presentation.main.tab.TabHostRouterProvider", 205);
        // Navigation manager entries span 206 to 212. DeeplinkRouter reads 207, which is in group
        // 1, and case 207 returns DeeplinkRouter$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter", 206);
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter", 207);
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.NavigationManager", 208);
        // Both activity_details routers have nested Provider classes at 210 and 212, each next to
        // its outer class (209 and 211). A request for MainActivityDetailsRouter$Provider
        // therefore gets 212, not the outer router's 211.
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.activity_details.DashboardActivityDetailsRouter", 209);
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.activity_details.DashboardActivityDetailsRouter$Provider", 210);
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter", 211);
        classNameToIndex.put("com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter$Provider", 212);
        // ActivityStateManager (213), SentencesManager (214) and PendingIntentFactory (215) come
        // from three different packages but share the same lookup path through group 1.
        classNameToIndex.put("com.torrodex.coach.presentation.manager.state.ActivityStateManager", 213);
        classNameToIndex.put("com.torrodex.coach.presentation.manager.vocal.SentencesManager", 214);
        classNameToIndex.put("com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory", 215);
        // Settings entries start at 216. SettingsPresenter reads 217 and receives
        // SettingsPresenter$$Factory.
        classNameToIndex.put("com.torrodex.coach.presentation.settings.SettingsFragment", 216);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.SettingsPresenter", 217);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.account.AccountFragment", 218);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.account.AccountPresenter", 219);
        // Device settings entries run 220 to 233 as Fragment/Presenter pairs. A request for
        // ScanningSensorPresenter reads 227 and reaches case 227.
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationFragment", 220);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationPresenter", 221);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorFragment", 222);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorPresenter", 223);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.list.SensorListFragment", 224);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.list.SensorListPresenter", 225);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment", 226);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorPresenter", 227);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsFragment", 228);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsPresenter", 229);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorFragment", 230);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorPresenter", 231);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorFragment", 232);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorPresenter", 233);
        // Discover entries take 234 to 237, and the personal data contents pair takes 238 and 239.
        classNameToIndex.put("com.torrodex.coach.presentation.settings.discover.list.DiscoverListFragment", 234);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.discover.list.DiscoverListPresenter", 235);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewFragment", 236);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewPresenter", 237);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.help.pdContents.PersonalDataContentsFragment", 238);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.help.pdContents.PersonalDataContentsPresenter", 239);
        // Session settings entries run 240 to 260. In several subpackages (autopause, countdown,
        // screen_lock, style) the Presenter comes before the Fragment because of name order. The
        // cases in getFromGroup1 follow the same numbers, so each key still meets its own factory.
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.SessionSettingsActivity", 240);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.SessionSettingsPresenter", 241);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.autopause.AutopausePresenter", 242);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.autopause.AutopauseSettingFragment", 243);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.countdown.CountdownPresenter", 244);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.countdown.CountdownSettingFragment", 245);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.home.SessionSettingListFragment", 246);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.home.SessionSettingListPresenter", 247);
        // SessionSettingsValueFactory at 248 is a value factory rather than a screen class, yet it
        // gets an ordinary number and a case like every other entry.
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.home.SessionSettingsValueFactory", 248);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockPresenter", 249);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment", 250);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment", 251);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.sports.ChangeSportPresenter", 252);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.style.AppStylePresenter", 253);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment", 254);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.values.ValuesFragment", 255);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.values.ValuesPresenter", 256);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment", 257);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsPresenter", 258);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyFragment", 259);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyPresenter", 260);
        // User settings entries run 261 to 270. Some subpackages (height, maxhr, resthr, weight)
        // register only a Presenter. A request for UserMaxHRPresenter reads 266 and reaches case
        // 266.
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.ProfileFragment", 261);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.ProfilePresenter", 262);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.height.UserHeightPresenter", 263);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment", 264);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.language.UserLanguagePresenter", 265);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.maxhr.UserMaxHRPresenter", 266);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.resthr.UserRestHRPresenter", 267);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment", 268);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.sensor.SensorUserPresenter", 269);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.weight.UserWeightPresenter", 270);
        // SplashScreenActivity (271) and SplashScreenPresenter (272), then the web pair at 273 and
        // 274, all follow the same group 1 path.
        classNameToIndex.put("com.torrodex.coach.presentation.splashscreen.SplashScreenActivity", 271);
        classNameToIndex.put("com.torrodex.coach.presentation.splashscreen.SplashScreenPresenter", 272);
        classNameToIndex.put("com.torrodex.coach.presentation.web.WebFragment", 273);
        classNameToIndex.put("com.torrodex.coach.presentation.web.WebPresenter", 274);
        classNameToIndex.put("com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation", 275);
        // The nested Provider holds 276, the highest number in use. The next free number, 277,
        // still divides to group 1. Any number of 400 or more gives groupIndex 2, which the switch
        // in getFromThisRegistry sends to its default, so such a class would resolve to null here.
        classNameToIndex.put("com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation$Provider", 276);
    }

    /**
     * Entry point Toothpick calls with a requested class. A factory for a class mapped here comes
     * from this registry and the children are never asked for it, so a local entry takes
     * precedence over any child entry for the same class. A null result means neither this
     * registry nor any child knows the class.
     */
    @SuppressWarnings("unchecked")
    @Override public <T> Factory<T> getFactory(Class<T> scopedClass) {
        // Looks the class up locally first: name to number, then number to a new factory.
        Factory<T> factory = getFromThisRegistry(scopedClass);
        // Null means either the name is not in the map or its number has no case in its group's
        // switch. Both cases end up in the children.
        if (factory == null) {
            // Inherited from AbstractFactoryRegistry: asks the device registry, then the data
            // registry, and returns the first non-null factory, or null when neither knows the
            // class.
            factory = getFactoryInChildrenRegistries(scopedClass);
        }
        // Either a factory from this registry, one from a child, or null.
        return factory;
    }

    /**
     * Two-step local lookup: class name to number through classNameToIndex, then number to factory
     * through the group switch. It returns null instead of throwing for any class that is not
     * mapped, so getFactory can try the children.
     */
    @SuppressWarnings("unchecked")
    private <T> Factory<T> getFromThisRegistry(Class<T> scopedClass) {
        // getName gives the binary name, with '$' for nested classes, which is the form used for
        // every key. A null scopedClass would throw NullPointerException here, before any map
        // lookup.
        Integer factoryIndex = classNameToIndex.get(scopedClass.getName());
        // An unknown class name is the usual miss, for example a class owned by the device or data
        // packages. This returns null instead of throwing so that getFactory can try the children.
        if (factoryIndex == null) {
            return null;
        }

        // Integer division sorts numbers into groups of 200. For example, 137 / 200 is 0 and 275 /
        // 200 is 1, so 137 goes to getFromGroup0 and 275 goes to getFromGroup1. Auto-unboxing of
        // factoryIndex is safe at this point because the null case has already returned.
        int groupIndex = factoryIndex / 200;

        // Only groups 0 and 1 exist, matching the two register methods. The switch keeps each
        // getFromGroup method limited to a range of 200 numbers.
        switch (groupIndex) {
            case 0:
                return getFromGroup0(factoryIndex);
            case 1:
                return getFromGroup1(factoryIndex);
            // Reached only for numbers of 400 or more, which no entry uses. The result is null,
            // the same as for a class that is not mapped.
            default:
                return null;
        }
    }

    /**
     * Turns a number from 0 to 199 into a new factory object. Each call builds a new instance,
     * because this method keeps nothing between calls. The unchecked cast on each return relies on
     * the number matching the requested class, since the cast is not checked at runtime.
     */
    private <T> Factory<T> getFromGroup0(int factoryIndex) {

        // One case per number registered in registerGroup0, from 0 through 199 with no gaps. Each
        // case returns immediately, so there is no fall-through between cases.
        switch(factoryIndex) {
            // Cases 0 and 1 build factories from this same package. Because the class is declared
            // in this package, those factory classes need no import.
            case 0:
                // The cast to Factory<T> is unchecked. It is correct only because number 0 is
                // registered solely for BuildConfigurationProvider. A case that pointed at another
                // class's factory would compile without complaint and only fail when the caller
                // used the result.
                return (Factory<T>) new BuildConfigurationProvider$$Factory();
            case 1:
                return (Factory<T>) new DCApplicationPresenter$$Factory();
            // Authorization cases 2 to 15 mirror the map entries at the same numbers. Renumbering
            // one side without the other would hand a class the factory of its neighbour.
            case 2:
                return (Factory<T>) new AuthActivity$$Factory();
            case 3:
                return (Factory<T>) new AuthPresenter$$Factory();
            case 4:
                return (Factory<T>) new FavoriteSportsFragment$$Factory();
            case 5:
                return (Factory<T>) new FavoriteSportsPresenter$$Factory();
            case 6:
                return (Factory<T>) new NewAppFragment$$Factory();
            case 7:
                return (Factory<T>) new NewAppPresenter$$Factory();
            case 8:
                return (Factory<T>) new AccountSdkFragment$$Factory();
            case 9:
                return (Factory<T>) new AccountSdkPresenter$$Factory();
            case 10:
                return (Factory<T>) new HeightFragment$$Factory();
            case 11:
                return (Factory<T>) new HeightPresenter$$Factory();
            case 12:
                return (Factory<T>) new WeightFragment$$Factory();
            case 13:
                return (Factory<T>) new WeightPresenter$$Factory();
            case 14:
                return (Factory<T>) new WelcomeFragment$$Factory();
            case 15:
                return (Factory<T>) new WelcomePresenter$$Factory();
            // Cases 16 to 33 cover the common and converter entries. Case 17 and case 18 build
            // factories whose names include the outer class and '$', matching the nested keys in
            // the map.
            case 16:
                return (Factory<T>) new CrashReportGateway$$Factory();
            case 17:
                return (Factory<T>) new MarkerHelper$Loader$$Factory();
            case 18:
                return (Factory<T>) new OrientationEvents$Delegate$$Factory();
            case 19:
                return (Factory<T>) new AppErrorClassifier$$Factory();
            case 20:
                return (Factory<T>) new ChromaFragment$$Factory();
            case 21:
                return (Factory<T>) new ChromaPlanCongratsTextFetcher$$Factory();
            case 22:
                return (Factory<T>) new ChromaPresenter$$Factory();
            case 23:
                return (Factory<T>) new ActivitySyncDelegate$$Factory();
            case 24:
                return (Factory<T>) new BluetoothPresenterDelegate$$Factory();
            case 25:
                return (Factory<T>) new ErrorDialogFactory$$Factory();
            case 26:
                return (Factory<T>) new ErrorPresentationHandler$$Factory();
            case 27:
                return (Factory<T>) new HardwarePresentationDelegate$$Factory();
            case 28:
                return (Factory<T>) new LocationPresenterDelegate$$Factory();
            case 29:
                return (Factory<T>) new PerformancePresentationDelegate$$Factory();
            case 30:
                return (Factory<T>) new SumUpToolbarActionsProvider$$Factory();
            case 31:
                return (Factory<T>) new GlobalUserStateDelegate$$Factory();
            case 32:
                return (Factory<T>) new OnlineActionDelegate$$Factory();
            case 33:
                return (Factory<T>) new ProgramSessionNameConverter$$Factory();
            // Dashboard cases run from 34 to 61. For example, case 41, reached by LiveMapPresenter
            // (41 / 200 = 0), builds LiveMapPresenter$$Factory.
            case 34:
                return (Factory<T>) new DashboardActivity$$Factory();
            case 35:
                return (Factory<T>) new DashboardPresenter$$Factory();
            case 36:
                return (Factory<T>) new DashboardMainFragment$$Factory();
            case 37:
                return (Factory<T>) new DashboardMainPresenter$$Factory();
            case 38:
                return (Factory<T>) new FeelingMessagesFetcher$$Factory();
            case 39:
                return (Factory<T>) new DashboardImageController$$Factory();
            case 40:
                return (Factory<T>) new LiveMapFragment$$Factory();
            case 41:
                return (Factory<T>) new LiveMapPresenter$$Factory();
            case 42:
                return (Factory<T>) new CoachWordFragment$$Factory();
            case 43:
                return (Factory<T>) new CoachWordPresenter$$Factory();
            case 44:
                return (Factory<T>) new ProgramCongratsFragment$$Factory();
            case 45:
                return (Factory<T>) new ProgramCongratsPresenter$$Factory();
            case 46:
                return (Factory<T>) new ProgramEndFragment$$Factory();
            case 47:
                return (Factory<T>) new ProgramEndPresenter$$Factory();
            case 48:
                return (Factory<T>) new DashboardOpinionsFragment$$Factory();
            case 49:
                return (Factory<T>) new DashboardOpinionsPresenter$$Factory();
            case 50:
                return (Factory<T>) new CoachingFragment$$Factory();
            case 51:
                return (Factory<T>) new CoachingPresenter$$Factory();
            case 52:
                return (Factory<T>) new CoachingImageFragment$$Factory();
            case 53:
                return (Factory<T>) new CoachingImagePresenter$$Factory();
            case 54:
                return (Factory<T>) new TargetZoneFragment$$Factory();
            case 55:
                return (Factory<T>) new TargetZonePresenter$$Factory();
            case 56:
                return (Factory<T>) new CoachingVideoFragment$$Factory();
            case 57:
                return (Factory<T>) new CoachingVideoPresenter$$Factory();
            case 58:
                return (Factory<T>) new HeartRateFragment$$Factory();
            case 59:
                return (Factory<T>) new HeartRatePresenter$$Factory();
            case 60:
                return (Factory<T>) new MetricsFragment$$Factory();
            case 61:
                return (Factory<T>) new MetricsPresenter$$Factory();
            // Debug cases 62 to 71, each building the factory named after the key registered at
            // the same number.
            case 62:
                return (Factory<T>) new DeveloperDebugActivity$$Factory();
            case 63:
                return (Factory<T>) new DeveloperDebugPresenter$$Factory();
            case 64:
                return (Factory<T>) new DeveloperOptionFragment$$Factory();
            case 65:
                return (Factory<T>) new DeveloperOptionPresenter$$Factory();
            case 66:
                return (Factory<T>) new DebugFolderFragment$$Factory();
            case 67:
                return (Factory<T>) new DebugFolderPresenter$$Factory();
            case 68:
                return (Factory<T>) new DebugLogFragment$$Factory();
            case 69:
                return (Factory<T>) new DebugLogPresenter$$Factory();
            case 70:
                return (Factory<T>) new DebugFileReaderFragment$$Factory();
            case 71:
                return (Factory<T>) new DebugFileReaderPresenter$$Factory();
            // Case 72 matches the NotificationManagerCompatProvider key. Cases 73 and 74 then
            // build separate factories for DomainTextProviderImplementation and its nested
            // Provider.
            case 72:
                return (Factory<T>) new NotificationManagerCompatProvider$$Factory();
            case 73:
                return (Factory<T>) new DomainTextProviderImplementation$$Factory();
            case 74:
                return (Factory<T>) new DomainTextProviderImplementation$Provider$$Factory();
            // Landscape cases 75 to 80 keep the outer class and its nested Provider apart: 77
            // builds LandscapeStateProvider$$Factory and 78 builds
            // LandscapeStateProvider$Provider$$Factory.
            case 75:
                return (Factory<T>) new LandscapeActivity$$Factory();
            case 76:
                return (Factory<T>) new LandscapePresenter$$Factory();
            case 77:
                return (Factory<T>) new LandscapeStateProvider$$Factory();
            case 78:
                return (Factory<T>) new LandscapeStateProvider$Provider$$Factory();
            case 79:
                return (Factory<T>) new FullscreenVideoFragment$$Factory();
            case 80:
                return (Factory<T>) new FullscreenVideoPresenter$$Factory();
            // Main package cases 81 to 85. Case 85, requested through
            // "MainStateProvider$Provider", builds the nested Provider's factory rather than the
            // outer class's factory at 84.
            case 81:
                return (Factory<T>) new MainActivity$$Factory();
            case 82:
                return (Factory<T>) new MainPopupController$$Factory();
            case 83:
                return (Factory<T>) new MainPresenter$$Factory();
            case 84:
                return (Factory<T>) new MainStateProvider$$Factory();
            case 85:
                return (Factory<T>) new MainStateProvider$Provider$$Factory();
            // Article cases 86 to 92. Case 90 builds ArticleCategoryCardConverter$$Factory for the
            // converter key registered at 90.
            case 86:
                return (Factory<T>) new AdviceDetailsFragment$$Factory();
            case 87:
                return (Factory<T>) new AdviceDetailsPresenter$$Factory();
            case 88:
                return (Factory<T>) new AdviceListFragment$$Factory();
            case 89:
                return (Factory<T>) new AdviceListPresenter$$Factory();
            case 90:
                return (Factory<T>) new ArticleCategoryCardConverter$$Factory();
            case 91:
                return (Factory<T>) new ArticleChooseCategoryPresenter$$Factory();
            case 92:
                return (Factory<T>) new ArticleChooseSportPresenter$$Factory();
            // Catalog cases 93 to 124 form the longest stretch of this switch. Example: a request
            // for SimpleSessionConverter reads 118 and ends here with
            // SimpleSessionConverter$$Factory.
            case 93:
                return (Factory<T>) new ProgramCatalogFragment$$Factory();
            case 94:
                return (Factory<T>) new ProgramCatalogPresenter$$Factory();
            case 95:
                return (Factory<T>) new ProgramGoalsFragment$$Factory();
            case 96:
                return (Factory<T>) new ProgramGoalsPresenter$$Factory();
            case 97:
                return (Factory<T>) new ChromaMessagesFetcher$$Factory();
            case 98:
                return (Factory<T>) new LocalProgramSessionPresenter$$Factory();
            case 99:
                return (Factory<T>) new ProgramSessionConverter$$Factory();
            case 100:
                return (Factory<T>) new ProgramSessionFragment$$Factory();
            case 101:
                return (Factory<T>) new RemoteProgramSessionPresenter$$Factory();
            case 102:
                return (Factory<T>) new ProgramSnapshotsListFragment$$Factory();
            case 103:
                return (Factory<T>) new ProgramSnapshotsListPresenter$$Factory();
            case 104:
                return (Factory<T>) new ChromaProgramUpdateCongratsTextFetcher$$Factory();
            case 105:
                return (Factory<T>) new ProgramSettingsMainFragment$$Factory();
            case 106:
                return (Factory<T>) new ProgramSettingsMainPresenter$$Factory();
            case 107:
                return (Factory<T>) new ProgramSubGoalsFragment$$Factory();
            case 108:
                return (Factory<T>) new ProgramSubGoalsPresenter$$Factory();
            case 109:
                return (Factory<T>) new ProgramViewConverter$$Factory();
            case 110:
                return (Factory<T>) new ProgramViewFragment$$Factory();
            case 111:
                return (Factory<T>) new ProgramViewPresenter$$Factory();
            case 112:
                return (Factory<T>) new LocalProgramViewDelegate$$Factory();
            case 113:
                return (Factory<T>) new RemoteProgramViewDelegate$$Factory();
            case 114:
                return (Factory<T>) new ProgramSettingsHomeFragment$$Factory();
            case 115:
                return (Factory<T>) new ProgramSettingsHomePresenter$$Factory();
            case 116:
                return (Factory<T>) new SessionCatalogFragment$$Factory();
            case 117:
                return (Factory<T>) new SessionCatalogPresenter$$Factory();
            case 118:
                return (Factory<T>) new SimpleSessionConverter$$Factory();
            case 119:
                return (Factory<T>) new SimpleSessionFragment$$Factory();
            case 120:
                return (Factory<T>) new SimpleSessionPresenter$$Factory();
            case 121:
                return (Factory<T>) new SimpleSessionGoalsCatalogFragment$$Factory();
            case 122:
                return (Factory<T>) new SimpleSessionGoalsCatalogPresenter$$Factory();
            case 123:
                return (Factory<T>) new SimpleSnapshotsListFragment$$Factory();
            case 124:
                return (Factory<T>) new SimpleSnapshotsListPresenter$$Factory();
            // Personalized session cases 125 to 138. The view pair keeps the Presenter at 137 and
            // the Fragment at 138, the same order as in registerGroup0.
            case 125:
                return (Factory<T>) new PersonalizedSessionEditorFragment$$Factory();
            case 126:
                return (Factory<T>) new PersonalizedSessionEditorPresenter$$Factory();
            case 127:
                return (Factory<T>) new PersonalizedSessionExerciseFragment$$Factory();
            case 128:
                return (Factory<T>) new PersonalizedSessionExercisePresenter$$Factory();
            case 129:
                return (Factory<T>) new PersonalizedSessionRecoveryFragment$$Factory();
            case 130:
                return (Factory<T>) new PersonalizedSessionRecoveryValuePresenter$$Factory();
            case 131:
                return (Factory<T>) new PersonalizedSessionRepetitionFragment$$Factory();
            case 132:
                return (Factory<T>) new PersonalizedSessionRepetitionPresenter$$Factory();
            case 133:
                return (Factory<T>) new PersonalizedSessionWarmUpFragment$$Factory();
            case 134:
                return (Factory<T>) new PersonalizedSessionWarmUpValuePresenter$$Factory();
            case 135:
                return (Factory<T>) new PersonalizedSessionHomeFragment$$Factory();
            case 136:
                return (Factory<T>) new PersonalizedSessionHomePresenter$$Factory();
            case 137:
                return (Factory<T>) new PersonalizedSessionPresenter$$Factory();
            case 138:
                return (Factory<T>) new PersonalizedSessionViewFragment$$Factory();
            // Plan cases 139 to 147. Case 145 builds the week replan text fetcher's factory,
            // resolved the same way as the screen factories around it.
            case 139:
                return (Factory<T>) new PlanFragment$$Factory();
            case 140:
                return (Factory<T>) new PlanPresenter$$Factory();
            case 141:
                return (Factory<T>) new PlanSessionFragment$$Factory();
            case 142:
                return (Factory<T>) new PlanSessionPresenter$$Factory();
            case 143:
                return (Factory<T>) new ProgramShiftFragment$$Factory();
            case 144:
                return (Factory<T>) new ProgramShiftPresenter$$Factory();
            case 145:
                return (Factory<T>) new ChromaWeekReplanCongratsTextFetcher$$Factory();
            case 146:
                return (Factory<T>) new PlanWeekFragment$$Factory();
            case 147:
                return (Factory<T>) new PlanWeekPresenter$$Factory();
            // Home and controller cases 148 to 152, followed by the manual session cases 153 to
            // 160.
            case 148:
                return (Factory<T>) new HomeFragment$$Factory();
            case 149:
                return (Factory<T>) new HomePresenter$$Factory();
            case 150:
                return (Factory<T>) new DeeplinkController$$Factory();
            case 151:
                return (Factory<T>) new HomeController$$Factory();
            case 152:
                return (Factory<T>) new HomeNavigationDelegate$$Factory();
            case 153:
                return (Factory<T>) new ManualSportChooserFragment$$Factory();
            case 154:
                return (Factory<T>) new ManualSportChooserPresenter$$Factory();
            case 155:
                return (Factory<T>) new DashboardManualSessionDelegate$$Factory();
            case 156:
                return (Factory<T>) new MainManualSessionDelegate$$Factory();
            case 157:
                return (Factory<T>) new ManualSessionDetailsFragment$$Factory();
            case 158:
                return (Factory<T>) new ManualSessionDetailsPresenter$$Factory();
            case 159:
                return (Factory<T>) new ManualSessionFlowFragment$$Factory();
            case 160:
                return (Factory<T>) new ManualSessionFlowPresenter$$Factory();
            // Opinions cases 161 and 162, then the report entries beginning with
            // SumUpStateProvider at 163.
            case 161:
                return (Factory<T>) new OpinionsFragment$$Factory();
            case 162:
                return (Factory<T>) new OpinionsPresenter$$Factory();
            case 163:
                return (Factory<T>) new SumUpStateProvider$$Factory();
            case 164:
                return (Factory<T>) new FollowUpFragment$$Factory();
            case 165:
                return (Factory<T>) new FollowUpPresenter$$Factory();
            case 166:
                return (Factory<T>) new HistoryFragment$$Factory();
            case 167:
                return (Factory<T>) new HistoryPresenter$$Factory();
            case 168:
                return (Factory<T>) new MyWeightFragment$$Factory();
            case 169:
                return (Factory<T>) new MyWeightPresenter$$Factory();
            case 170:
                return (Factory<T>) new EditWeightFragment$$Factory();
            case 171:
                return (Factory<T>) new EditWeightPresenter$$Factory();
            // The formatter cases 172 to 175 each return a new formatter or converter factory,
            // matching the keys registered from WeightDeltaFormatter through
            // WeightSelectedIntervalFormatter.
            case 172:
                return (Factory<T>) new WeightDeltaFormatter$$Factory();
            case 173:
                return (Factory<T>) new WeightDeltaIntervalFormatter$$Factory();
            case 174:
                return (Factory<T>) new WeightPresentationInfoConverter$$Factory();
            case 175:
                return (Factory<T>) new WeightSelectedIntervalFormatter$$Factory();
            // Report module cases 176 to 190. A request for LapsPresenter reads 186 and returns
            // LapsPresenter$$Factory from here.
            case 176:
                return (Factory<T>) new HeartRateGraphFragment$$Factory();
            case 177:
                return (Factory<T>) new HeartRateGraphPresenter$$Factory();
            case 178:
                return (Factory<T>) new ReportMapFragment$$Factory();
            case 179:
                return (Factory<T>) new ReportMapPresenter$$Factory();
            case 180:
                return (Factory<T>) new ReviewFragment$$Factory();
            case 181:
                return (Factory<T>) new ReviewPresenter$$Factory();
            case 182:
                return (Factory<T>) new StatsController$$Factory();
            case 183:
                return (Factory<T>) new StatsFragment$$Factory();
            case 184:
                return (Factory<T>) new StatsPresenter$$Factory();
            case 185:
                return (Factory<T>) new LapsFragment$$Factory();
            case 186:
                return (Factory<T>) new LapsPresenter$$Factory();
            case 187:
                return (Factory<T>) new MeasureCurveFragment$$Factory();
            case 188:
                return (Factory<T>) new MeasureCurvePresenter$$Factory();
            case 189:
                return (Factory<T>) new SummaryFragment$$Factory();
            case 190:
                return (Factory<T>) new SummaryPresenter$$Factory();
            // Sum-up and share cases 191 to 195, followed by the sports list cases 196 to 199.
            case 191:
                return (Factory<T>) new SumUpFragment$$Factory();
            case 192:
                return (Factory<T>) new SumUpNavigationDelegate$$Factory();
            case 193:
                return (Factory<T>) new SumUpPresenter$$Factory();
            case 194:
                return (Factory<T>) new FacebookContentGenerator$$Factory();
            case 195:
                return (Factory<T>) new ShareDataGenerator$$Factory();
            case 196:
                return (Factory<T>) new FreeSessionFragment$$Factory();
            case 197:
                return (Factory<T>) new FreeSessionPresenter$$Factory();
            case 198:
                return (Factory<T>) new SportListFragment$$Factory();
            // Case 199 is the last number this group can reach, since 199 / 200 is 0 and 200 / 200
            // is 1.
            case 199:
                return (Factory<T>) new SportListPresenter$$Factory();
        }

        // Reached only by a number in 0 to 199 without a case; every number in that range
        // currently has one. The null would make getFactory fall back to the children.
        return null;
    }

    /**
     * Same role as getFromGroup0 for the numbers from 200 up. It is reached only when factoryIndex
     * / 200 is 1, so any case added here must use a number between 200 and 399 to be reachable.
     */
    private <T> Factory<T> getFromGroup1(int factoryIndex) {
        // Cases run from 200 through 276 with no gaps, one per entry in registerGroup1.
        switch(factoryIndex) {
            // Case 200 is the first one reached through group 1. A request for StatisticsFragment
            // ends here.
            case 200:
                return (Factory<T>) new StatisticsFragment$$Factory();
            case 201:
                return (Factory<T>) new StatisticsPresenter$$Factory();
            // Case 202 builds the factory for the nested Delegate of StatisticsStateEvents,
            // matching the '$' key at 202.
            case 202:
                return (Factory<T>) new StatisticsStateEvents$Delegate$$Factory();
            case 203:
                return (Factory<T>) new TabFlowFragment$$Factory();
            case 204:
                return (Factory<T>) new TabFlowPresenter$$Factory();
            case 205:
                return (Factory<T>) new TabHostRouterProvider$$Factory();
            // Navigation cases 206 to 212. Cases 210 and 212 build the nested Provider factories
            // of the two activity_details routers; the outer routers are at 209 and 211.
            case 206:
                return (Factory<T>) new ArticlesOpinionsRouter$$Factory();
            case 207:
                return (Factory<T>) new DeeplinkRouter$$Factory();
            case 208:
                return (Factory<T>) new NavigationManager$$Factory();
            case 209:
                return (Factory<T>) new DashboardActivityDetailsRouter$$Factory();
            case 210:
                return (Factory<T>) new DashboardActivityDetailsRouter$Provider$$Factory();
            case 211:
                return (Factory<T>) new MainActivityDetailsRouter$$Factory();
            case 212:
                return (Factory<T>) new MainActivityDetailsRouter$Provider$$Factory();
            case 213:
                return (Factory<T>) new ActivityStateManager$$Factory();
            case 214:
                return (Factory<T>) new SentencesManager$$Factory();
            case 215:
                return (Factory<T>) new PendingIntentFactory$$Factory();
            // Settings cases begin at 216. Case 217 builds SettingsPresenter$$Factory for the
            // SettingsPresenter key.
            case 216:
                return (Factory<T>) new SettingsFragment$$Factory();
            case 217:
                return (Factory<T>) new SettingsPresenter$$Factory();
            case 218:
                return (Factory<T>) new AccountFragment$$Factory();
            case 219:
                return (Factory<T>) new AccountPresenter$$Factory();
            // Device settings cases 220 to 233 follow the Fragment/Presenter pairs of the map. For
            // example, case 229 serves DevicesSettingsPresenter.
            case 220:
                return (Factory<T>) new ExternalApplicationFragment$$Factory();
            case 221:
                return (Factory<T>) new ExternalApplicationPresenter$$Factory();
            case 222:
                return (Factory<T>) new InstructionsSensorFragment$$Factory();
            case 223:
                return (Factory<T>) new InstructionsSensorPresenter$$Factory();
            case 224:
                return (Factory<T>) new SensorListFragment$$Factory();
            case 225:
                return (Factory<T>) new SensorListPresenter$$Factory();
            case 226:
                return (Factory<T>) new ScanningSensorFragment$$Factory();
            case 227:
                return (Factory<T>) new ScanningSensorPresenter$$Factory();
            case 228:
                return (Factory<T>) new DevicesSettingsFragment$$Factory();
            case 229:
                return (Factory<T>) new DevicesSettingsPresenter$$Factory();
            case 230:
                return (Factory<T>) new TextTutorialSensorFragment$$Factory();
            case 231:
                return (Factory<T>) new TextTutorialSensorPresenter$$Factory();
            case 232:
                return (Factory<T>) new VideoTutorialSensorFragment$$Factory();
            case 233:
                return (Factory<T>) new VideoTutorialSensorPresenter$$Factory();
            case 234:
                return (Factory<T>) new DiscoverListFragment$$Factory();
            case 235:
                return (Factory<T>) new DiscoverListPresenter$$Factory();
            case 236:
                return (Factory<T>) new DiscoverPreviewFragment$$Factory();
            case 237:
                return (Factory<T>) new DiscoverPreviewPresenter$$Factory();
            case 238:
                return (Factory<T>) new PersonalDataContentsFragment$$Factory();
            case 239:
                return (Factory<T>) new PersonalDataContentsPresenter$$Factory();
            // Session settings cases 240 to 260. Where the map lists a Presenter before its
            // Fragment, these cases do the same, so 242 is AutopausePresenter and 243 is
            // AutopauseSettingFragment.
            case 240:
                return (Factory<T>) new SessionSettingsActivity$$Factory();
            case 241:
                return (Factory<T>) new SessionSettingsPresenter$$Factory();
            case 242:
                return (Factory<T>) new AutopausePresenter$$Factory();
            case 243:
                return (Factory<T>) new AutopauseSettingFragment$$Factory();
            case 244:
                return (Factory<T>) new CountdownPresenter$$Factory();
            case 245:
                return (Factory<T>) new CountdownSettingFragment$$Factory();
            case 246:
                return (Factory<T>) new SessionSettingListFragment$$Factory();
            case 247:
                return (Factory<T>) new SessionSettingListPresenter$$Factory();
            case 248:
                return (Factory<T>) new SessionSettingsValueFactory$$Factory();
            case 249:
                return (Factory<T>) new ScreenLockPresenter$$Factory();
            case 250:
                return (Factory<T>) new ScreenLockSettingFragment$$Factory();
            case 251:
                return (Factory<T>) new ChangeSportFragment$$Factory();
            case 252:
                return (Factory<T>) new ChangeSportPresenter$$Factory();
            case 253:
                return (Factory<T>) new AppStylePresenter$$Factory();
            case 254:
                return (Factory<T>) new AppStyleSettingFragment$$Factory();
            case 255:
                return (Factory<T>) new ValuesFragment$$Factory();
            case 256:
                return (Factory<T>) new ValuesPresenter$$Factory();
            case 257:
                return (Factory<T>) new VocalSettingsFragment$$Factory();
            case 258:
                return (Factory<T>) new VocalSettingsPresenter$$Factory();
            case 259:
                return (Factory<T>) new VocalFrequencyFragment$$Factory();
            case 260:
                return (Factory<T>) new VocalFrequencyPresenter$$Factory();
            // User settings cases 261 to 270. The height, maxhr, resthr and weight subpackages
            // have only Presenter cases, as in the map.
            case 261:
                return (Factory<T>) new ProfileFragment$$Factory();
            case 262:
                return (Factory<T>) new ProfilePresenter$$Factory();
            case 263:
                return (Factory<T>) new UserHeightPresenter$$Factory();
            case 264:
                return (Factory<T>) new UserLanguageFragment$$Factory();
            case 265:
                return (Factory<T>) new UserLanguagePresenter$$Factory();
            case 266:
                return (Factory<T>) new UserMaxHRPresenter$$Factory();
            case 267:
                return (Factory<T>) new UserRestHRPresenter$$Factory();
            case 268:
                return (Factory<T>) new SensorUserFragment$$Factory();
            case 269:
                return (Factory<T>) new SensorUserPresenter$$Factory();
            case 270:
                return (Factory<T>) new UserWeightPresenter$$Factory();
            // Splash and web cases 271 to 274. Each returns a new factory on every call, like the
            // rest of this switch.
            case 271:
                return (Factory<T>) new SplashScreenActivity$$Factory();
            case 272:
                return (Factory<T>) new SplashScreenPresenter$$Factory();
            case 273:
                return (Factory<T>) new WebFragment$$Factory();
            case 274:
                return (Factory<T>) new WebPresenter$$Factory();
            case 275:
                return (Factory<T>) new CoachingNotificationGatewayImplementation$$Factory();
            // Case 276 is the highest case in use and matches the last key in registerGroup1. A
            // new entry at 277 would need its own case here to resolve.
            case 276:
                return (Factory<T>) new CoachingNotificationGatewayImplementation$Provider$$Factory();
        }

        // Reached only by a number from 277 to 399 without a case. It returns null, and getFactory
        // then searches the children.
        return null;
    }

}
