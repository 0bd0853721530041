/*
 * Adapts the dashboard's sources and controllers to ActivityRepository without holding any state.
 * Most members forward one call. Many streams add observeOn(schedulers.computation) so subscribers
 * receive on that scheduler, while observeActivities, observeLoading, isActivitySynced and
 * fetchProfile keep their source's threading. Lifecycle commands go to activityController. stop
 * and cancel append a serviceController log entry only after the controller's Completable
 * finishes. observeDashboardData joins session settings, current sport and user profile into one
 * DashboardState stream.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activity3.SessionSettings
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.activitycontrol.DashboardInteractor2
import com.torrodex.coach.articles.activitysync.Countdown
import com.torrodex.coach.articles.battery.BatteryCheckProvider
import com.torrodex.coach.articles.battery.BatteryCheckState
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.articles.contracts.CurrentSportInteractor
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.contract.SessionRepository
import com.torrodex.coach.articles.dashboard9.ActivityTracker
import com.torrodex.coach.articles.dashboard9.ButtonState
import com.torrodex.coach.articles.dashboard9.CoachingEnabledSource
import com.torrodex.coach.articles.dashboard9.CoachingEndSource
import com.torrodex.coach.articles.dashboard9.DashboardState
import com.torrodex.coach.articles.dashboard9.DashboardTabConfiguration
import com.torrodex.coach.articles.dashboard9.MeasuresSource
import com.torrodex.coach.articles.dashboard9.MeasuresState
import com.torrodex.coach.articles.dashboard9.TabConfigurationSource
import com.torrodex.coach.articles.dashboard9.TitleSource2
import com.torrodex.coach.articles.dashboard9.ValuesSource
import com.torrodex.coach.articles.dashboard9.ZoneSource
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.errors2.FavoriteItem
import com.torrodex.coach.articles.gps.SensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.sources3.CountdownSource
import com.torrodex.coach.articles.sources3.SensorsTracker
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.torrodex.coach.articles.functions.Function3

class DashboardInteractor(private val primaryMeasuresSource: MeasuresSource,
                         private val sensorController: SensorsTracker,
                         private val serviceController: WorkoutTracker,
                         private val activityController: DashboardInteractor2,
                         private val dashboardConfigurationSource: TabConfigurationSource,
                         private val durationMilestoneSource: CoachingEndSource,
                         private val dashboardButtonSource: ValuesSource,
                         private val dashboardCoachingTitleSource: TitleSource2,
                         private val dashboardCoachingRemainingValueSource: ZoneSource,
                         private val activitySkippableSource: ActivityTracker,
                         private val forceActivityStopSource: CoachingEnabledSource,
                         private val cacheUpdater: CacheUpdater,
                         private val countdownSource: CountdownSource,
                         private val dashboardMainHistoryInteractor: ActivityDeleter,
                         private val historyGatewayApi: SessionRepository,
                         private val currentSportProvider: CurrentSportInteractor,
                         private val configurationFetcher: SessionStateProvider2,
                         private val userProfileEntry: UserProfileCache,
                         private val batteryStateSource: BatteryCheckProvider,
                         private val schedulers: SchedulersWrapper): ActivityRepository {


    override fun observeActivities(): Observable<Countdown> {
        return countdownSource.observeState()
    }

    override fun observeFavorites(): Observable<FavoriteItem> {
        return durationMilestoneSource.observeCoachingEnd()
                .observeOn(schedulers.computation)
    }

    // The cache update for PRACTICE_HISTORY is requested only after deletion completes; if
    // deletion errors, no update is requested.
    override fun deleteActivity(activityId: String): Completable {
        return dashboardMainHistoryInteractor.deleteStdActivity(activityId)
                .doOnComplete { cacheUpdater.requestUpdate(DeletionScope.PRACTICE_HISTORY) }
    }


    // Resolves to whether historyGatewayApi already has a saved session with this id.
    override fun isActivitySynced(activityId: String): Single<Boolean> {
        return historyGatewayApi.isSessionSaved(activityId)
    }

    // Returns the battery check state; no user profile is read here.
    override fun fetchProfile(): Single<BatteryCheckState> {
        return batteryStateSource.observeBatteryState()
    }

    override fun observeUserId(): Observable<String> {
        return dashboardCoachingTitleSource.observeTitles()
                .observeOn(schedulers.computation)

    }

    // Returns activityController's pre-start check Completable; nothing is cleared in this class.
    override fun clearCache(): Completable {
        return activityController.completePreStartChecks()
    }

    override fun observeSessions(): Observable<HrSensorEvent> {
        return sensorController.observeHrEvents()
                .observeOn(schedulers.computation)
    }

    override fun observePrograms(): Observable<MeasuresState> {
        return primaryMeasuresSource.measures()
                .observeOn(schedulers.computation)
    }

    // Turns sensor tracking on; stopSync is the counterpart that pauses it.
    override fun refresh() {
        sensorController.setTrackingEnabled(true)
    }


    override fun observeReports(): Observable<DCActivityStatus> {
        return activityController.observeStatus()
                .observeOn(schedulers.computation)
    }

    // Reports activityController.isPrepared(), so "pending work" here means the controller is
    // prepared.
    override fun hasPendingWork(): Boolean {
        return activityController.isPrepared()
    }

    // Calls release on activityController; no sync is started in this class.
    override fun startSync() {
        activityController.release()
    }

    override fun stopSync() {
        sensorController.pauseTracking()
    }

    override fun observeHistory(): Observable<ActivityProcessorError> {
        return activityController.observeActivity()
                .observeOn(schedulers.computation)
    }

    // Emits the forced-stop enabled flag on the source's own thread, unlike most streams here.
    override fun observeLoading(): Observable<Boolean> {
        return forceActivityStopSource.observeEnabled()
    }

    override fun observeNotes(): Observable<DashboardTabConfiguration> {
        return dashboardConfigurationSource.observeTabs()
                .observeOn(schedulers.computation)
    }

    override fun observeError(): Observable<Boolean> {
        return activitySkippableSource.observeActive()
                .observeOn(schedulers.computation)
    }

    override fun observeHeartRates(): Observable<TotalValue> {
        return dashboardCoachingRemainingValueSource.observeZone()
                .observeOn(schedulers.computation)
    }

    // andThen delays the log until stop completes, and fromAction defers it to subscription time;
    // if stop errors, "Dashboard(stop)" is never logged.
    override fun clearSelection(): Completable {
        return activityController.stop()
                .andThen(Completable.fromAction { serviceController.logEvent("Dashboard(stop)") })
    }


    override fun observeGoals(): Observable<SensorEvent> {
        return sensorController.observeGpsEvents()
                .observeOn(schedulers.computation)
    }

    override fun observeSummaries(): Observable<ButtonState> {
        return dashboardButtonSource.observeValues()
                .observeOn(schedulers.computation)
    }


    // Same ordering as clearSelection: the "Dashboard(delete)" log runs only after cancel
    // completes successfully.
    override fun markAllRead(): Completable {
        return activityController.cancel()
                .andThen(Completable.fromAction { serviceController.logEvent("Dashboard(delete)") })
    }

    // Starts the activity through activityController.
    override fun resetStatus(): Completable {
        return activityController.start()
    }

    // Stops the countdown that observeActivities reports.
    override fun retry() {
        countdownSource.stop()
    }

    override fun observeMessages(): Observable<ResultState> {
        return sensorController.observeTrackerState()
                .observeOn(schedulers.computation)
    }

    // combineLatest emits nothing until all three sources have emitted at least once, then
    // re-emits on any later emission. For example, settings S, then sport 3, then user U gives the
    // first state (S, 3, U); if sport then emits 5, the next state is (S, 5, U). Without
    // observeOn, emissions arrive on the thread of whichever source emitted last.
    override fun observeDashboardData(data: SessionData): Observable<DashboardState> {
        val flowSettings = configurationFetcher.observeSessionState(data)
        val flowTypeSport = currentSportProvider.observeCurrentSport()
        val flowUserProfile = userProfileEntry.observeUser()

        // Takes the primary and secondary configs from the session, the sport type as an Int, and
        // the display units from the user profile.
        val combiner = Function3<SessionSettings, Int, DCUser, DashboardState> {
            session, sportType, profile -> DashboardState(session.primaryConfig,
                    session.secondaryConfig, sportType,
                    profile.units)
        }

        return Observable.combineLatest(
                flowSettings,
                flowTypeSport,
                flowUserProfile,
                combiner)
    }

    // Pauses the activity through activityController.
    override fun dismissAll(): Completable {
        return activityController.pause()
    }


    companion object
}
