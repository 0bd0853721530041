/*
 * Facade the dashboard uses for the running activity: it forwards start, pause, stop, delete and
 * skip to the activity processing interactor, and exposes sensor, measure, button, milestone,
 * title and configuration streams from injected sources. Most stream getters subscribe their
 * source on the computation scheduler and leave the delivery thread to the source. Stopping and
 * deleting tell the activity controller first and then stop background processing through the
 * service controller. Guest-session sync chains the history save with a practice-history cache
 * refresh and routes failures through the error helper.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.activity.processing.model.ActivityDurationMilestone;
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError;
import com.torrodex.coach.domain.boundaries.CurrentSportProvider;
import com.torrodex.coach.domain.boundaries.ServiceController;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.activity.CountdownWrapper;
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.CacheUpdateEvent;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonValue;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingRemainingValueSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingTitleSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardImageConfiguration;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMeasure;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTabConfiguration;
import com.torrodex.coach.domain.realEntities.dashboard.ForceActivityStopSource;
import com.torrodex.coach.domain.realEntities.dashboard.PrimaryValuesSource;
import com.torrodex.coach.domain.tracking.source.ResultState;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardMainInteractor {

    /**
     * Labels errors handled by the helper built in the constructor.
     */
    private static final String TAG = "DashboardMainInteractor";
    private final ServiceController serviceController;
    private final TrackerSensorController sensorController;
    private final PrimaryValuesSource primaryMeasuresSource;
    private final DashboardActivityProcessingInteractor activityController;
    private final DashboardConfigurationSource dashboardConfigurationSource;
    private final DashboardDurationMilestoneSource durationMilestoneSource;
    private final DashboardButtonSource dashboardButtonSource;
    private final DashboardCoachingTitleSource dashboardCoachingTitleSource;
    private final DashboardCoachingRemainingValueSource dashboardCoachingRemainingValueSource;
    private final ActivitySkippableSource activitySkippableSource;
    private final ForceActivityStopSource forceActivityStopSource;
    private final CurrentSportProvider currentSportProvider;
    private final PersonalizedCacheUpdater cacheUpdater;
    private final DashboardMainHistoryInteractor historySaver;
    private final ActivityInitialCountdownSource countdownSource;
    private final SessionSettingsConfigurationReader configurationFetcher;
    private final UserProfileEntry userProfileEntry;
    private final SchedulersWrapper schedulers;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public DashboardMainInteractor(
            PrimaryValuesSource primaryMeasuresSource,
            TrackerSensorController sensorController,
            ServiceController serviceController,
            DashboardActivityProcessingInteractor activityController,
            DashboardConfigurationSource dashboardConfigurationSource,
            DashboardDurationMilestoneSource durationMilestoneSource,
            DashboardButtonSource dashboardButtonSource,
            DashboardCoachingTitleSource dashboardCoachingTitleSource,
            DashboardCoachingRemainingValueSource dashboardCoachingRemainingValueSource,
            ActivitySkippableSource activitySkippableSource,
            ForceActivityStopSource forceActivityStopSource,
            PersonalizedCacheUpdater cacheUpdater,
            ActivityInitialCountdownSource countdownSource,
            DashboardMainHistoryInteractor historySaver,
            CurrentSportProvider currentSportProvider,
            SessionSettingsConfigurationReader configurationFetcher,
            UserProfileEntry userProfileEntry,
            ErrorClassifierApi errorClassifier,
            SchedulersWrapper schedulers
    ) {
        this.serviceController = serviceController;
        this.sensorController = sensorController;
        this.primaryMeasuresSource = primaryMeasuresSource;
        this.activityController = activityController;
        this.dashboardConfigurationSource = dashboardConfigurationSource;
        this.durationMilestoneSource = durationMilestoneSource;
        this.dashboardButtonSource = dashboardButtonSource;
        this.dashboardCoachingTitleSource = dashboardCoachingTitleSource;
        this.dashboardCoachingRemainingValueSource = dashboardCoachingRemainingValueSource;
        this.activitySkippableSource = activitySkippableSource;
        this.forceActivityStopSource = forceActivityStopSource;
        this.currentSportProvider = currentSportProvider;
        this.cacheUpdater = cacheUpdater;
        this.historySaver = historySaver;
        this.countdownSource = countdownSource;
        this.configurationFetcher = configurationFetcher;
        this.userProfileEntry = userProfileEntry;
        this.schedulers = schedulers;
        // The classifier is consumed here to build the helper and is not stored.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    /**
     * Every emission pauses the activity before it is passed downstream, whether the value is true
     * or false; the pause only happens while the stream is subscribed, once per subscription.
     */
    public Flowable<Boolean> listenForceActivityStop() {
        return forceActivityStopSource.listenActivityForceStop().doOnNext(f -> activityController.pause());
    }

    public void startActivity() {
        activityController.start();
    }

    public void pauseActivity() {
        activityController.pause();
    }

    /**
     * The activity controller is stopped before the processing service is told to stop; the label
     * passed distinguishes this path from delete.
     */
    public void stopActivity() {
        activityController.stop();
        serviceController.stopProcessing("Dashboard(stop)");
    }

    /**
     * Same order as stopActivity, with its own label for stopProcessing.
     */
    public void deleteActivity() {
        activityController.delete();
        serviceController.stopProcessing("Dashboard(delete)");
    }

    public void skipState() {
        activityController.skip();
    }

    /**
     * Delegates to the activity controller's own record of a previous start; this class keeps no
     * state of its own.
     */
    public boolean wasStartedPreviously() {
        return activityController.wasStartedOnce();
    }

    /**
     * subscribeOn moves only the subscription to the computation scheduler; there is no observeOn,
     * so events reach the subscriber on whatever thread the source emits on.
     */
    public Flowable<GpsSensorEvent> listenGpsEvents() {
        return sensorController.observeGpsEvents().subscribeOn(schedulers.getComputation());
    }

    /**
     * Same threading as listenGpsEvents, but for the raw location source states.
     */
    public Flowable<ResultState> listenRawGpsSourceEvents() {
        return sensorController.observeRawGpsSourceEvents().subscribeOn(schedulers.getComputation());
    }

    public Flowable<HrSensorEvent> listenHrEvents() {
        return sensorController.observeHrEvents().subscribeOn(schedulers.getComputation());
    }

    /**
     * The practice history cache is updated only on completion. save also completes for unhandled
     * activity types, so the cache is refreshed in that case too. The update runs on the main scheduler because save delivers there. Other errors go to
     * the helper, and the Completable it returns decides whether the caller sees them.
     */
    public Completable syncGuestSession(String coachingCode) {
        return historySaver
                .save(coachingCode)
                .doOnComplete(() -> cacheUpdater.update(CacheUpdateEvent.PRACTICE_HISTORY))
                .onErrorResumeNext(e -> errorHandling.resumeCompletable(e, "syncGuestSession(%s)", coachingCode));
    }

    public void restartLocationService() {
        sensorController.restartLocations();
    }

    /**
     * Passes true; nothing in this class passes false.
     */
    public void enableBluetoothReconnect() {
        sensorController.enableBluetoothReconnect(true);
    }

    /**
     * Cancels the initial countdown only; the activity controller is not touched.
     */
    public void stopCountdown() {
        countdownSource.cancel();
    }

    /**
     * Unlike most stream getters here, no scheduler is applied, so subscription happens on the
     * caller's thread.
     */
    public Flowable<CountdownWrapper> listenCountDownValues() {
        return countdownSource.listen();
    }

    /**
     * This and the getters below up to listenCoachingRemainingValues follow the sensor-stream
     * pattern: subscription on computation, emissions on the source's thread.
     */
    public Flowable<DashboardMeasure> listenMainMetricValues() {
        return primaryMeasuresSource.getPrimaryMeasures().subscribeOn(schedulers.getComputation());
    }

    public Flowable<DashboardButtonValue> listenMainButtonValues() {
        return dashboardButtonSource.getButtonUpdates().subscribeOn(schedulers.getComputation());
    }

    public Flowable<Boolean> listenSkippableValues() {
        return activitySkippableSource.listenRemainingActivityValues().subscribeOn(schedulers.getComputation());
    }

    public Flowable<ActivityDurationMilestone> listenDurationMilestones() {
        return durationMilestoneSource.observeDurationMilestones().subscribeOn(schedulers.getComputation());
    }

    /**
     * Status and processing errors come from the activity controller itself rather than from a
     * dedicated source.
     */
    public Flowable<DCActivityStatus> listenActivityStatus() {
        return activityController.observeActivityStatus().subscribeOn(schedulers.getComputation());
    }

    public Flowable<ActivityProcessorError> listenActivityProcessingErrors() {
        return activityController.observeActivityProcessingErrors().subscribeOn(schedulers.getComputation());
    }

    public Flowable<DashboardTabConfiguration> listenDashboardConfiguration() {
        return dashboardConfigurationSource.getDashboardConfiguration().subscribeOn(schedulers.getComputation());
    }

    public Flowable<String> listenCoachingTitles() {
        return dashboardCoachingTitleSource.listenCoachingTitles().subscribeOn(schedulers.getComputation());
    }

    public Flowable<TotalValue> listenCoachingRemainingValues() {
        return dashboardCoachingRemainingValueSource.listenRemainingActivityValues().subscribeOn(schedulers.getComputation());
    }

    /**
     * combineLatest emits nothing until all three sources have emitted at least once, then a new
     * configuration each time any of them emits, built from the latest values; an error in any
     * source ends the combined stream, and no scheduler is applied.
     */
    public Flowable<DashboardImageConfiguration> listenImageConfiguration(DashboardSessionData sessionData) {
        return Flowable.combineLatest(
                configurationFetcher.getSessionSettingsConfiguration(sessionData),
                currentSportProvider.observeSelectedSport(),
                userProfileEntry.observeUserChanges(),
                (sessionSettingsConfiguration, sport, user) -> new DashboardImageConfiguration(sessionSettingsConfiguration.isVideoBased(), sessionSettingsConfiguration.isSportImageEnabled(), sport, user.getGender())
        );
    }

}
