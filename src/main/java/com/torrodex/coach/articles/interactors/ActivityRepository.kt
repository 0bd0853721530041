/*
 * Declares a repository contract that uses three call styles: Flowable streams that keep pushing
 * values, Single and Completable results that finish once, and plain synchronous calls. Threading,
 * caching and ordering are left to the implementation.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activitysync.Countdown
import com.torrodex.coach.articles.battery.BatteryCheckState
import com.torrodex.coach.articles.dashboard9.ActivityRecord
import com.torrodex.coach.articles.dashboard9.DashboardSummary
import com.torrodex.coach.articles.dashboard9.DashboardTabConfiguration
import com.torrodex.coach.articles.dashboard9.ProgramSummary
import com.torrodex.coach.articles.errors2.ActivityError
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.gps.SensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.sensor.ResultState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

interface ActivityRepository {
    fun observeActivities(): Flowable<Countdown>

    fun observeFavorites(): Flowable<ActivityError>

    fun deleteActivity(activityId: String): Completable

    fun isActivitySynced(activityId: String): Single<Boolean>

    fun fetchProfile(): Single<BatteryCheckState>

    fun observeUserId(): Flowable<String>

    fun clearCache(): Completable

    fun observeSessions(): Flowable<HrSensorEvent>

    fun observePrograms(): Flowable<ProgramSummary>

    /**
     * refresh, startSync, stopSync and retry return nothing. This contract gives callers no
     * completion or error signal from these calls.
     */
    fun refresh()

    fun observeReports(): Flowable<DCActivityStatus>

    /**
     * Answers synchronously, so the calling thread waits for as long as the implementation takes.
     */
    fun hasPendingWork(): Boolean

    fun startSync()

    fun stopSync()

    fun observeHistory(): Flowable<ActivityProcessorError>

    fun observeLoading(): Flowable<Boolean>

    fun observeNotes(): Flowable<DashboardTabConfiguration>

    fun observeError(): Flowable<Boolean>

    fun observeHeartRates(): Flowable<TotalValue>

    fun clearSelection(): Completable

    fun observeGoals(): Flowable<SensorEvent>

    fun observeSummaries(): Flowable<DashboardSummary>

    fun markAllRead(): Completable

    fun resetStatus(): Completable

    fun retry()

    fun observeMessages(): Flowable<ResultState>

    /**
     * The only member that takes a SessionData argument. It returns a stream of ActivityRecord
     * values rather than one result.
     */
    fun loadRecords(data: SessionData): Flowable<ActivityRecord>

    fun dismissAll(): Completable
}
