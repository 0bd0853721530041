package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.ActivityStatus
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
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.dashboard11.SessionData
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

/**
 * Contract for activity data, sync control and dashboard streams.
 */
interface ActivityRepository {
    fun observeActivities(): i<Countdown>

    fun observeFavorites(): i<ActivityError>

    /**
     * Ids are plain strings and are passed through unchanged.
     */
    fun deleteActivity(activityId: String): b

    fun isActivitySynced(activityId: String): b0<Boolean>

    fun fetchProfile(): b0<BatteryCheckState>

    fun observeUserId(): i<String>

    fun clearCache(): b

    fun observeSessions(): i<HrSensorEvent>

    fun observePrograms(): i<ProgramSummary>

    fun refresh()

    fun observeReports(): i<ActivityStatus>

    /**
     * Answers synchronously, unlike the other queries, so callers can check it without
     * subscribing.
     */
    fun hasPendingWork(): Boolean

    /**
     * Pairs with stopSync; the interface leaves repeated calls to implementations.
     */
    fun startSync()

    fun stopSync()

    fun observeHistory(): i<ActivityProcessorError>

    fun observeLoading(): i<Boolean>

    fun observeNotes(): i<DashboardTabConfiguration>

    fun observeError(): i<Boolean>

    fun observeHeartRates(): i<TotalValue>

    fun clearSelection(): b

    fun observeGoals(): i<SensorEvent>

    fun observeSummaries(): i<DashboardSummary>

    fun markAllRead(): b

    fun resetStatus(): b

    fun retry()

    fun observeMessages(): i<ResultState>

    /**
     * The only query here that takes an argument; the returned records depend on the session data
     * passed in.
     */
    fun loadRecords(data: SessionData): i<ActivityRecord>

    fun dismissAll(): b
}
