/*
 * Schedules WeeklyAlarmWorker to repeat every 7 days under the COACHING NOTIFICATIONS tag used by
 * the other start workers. A plain enqueue means each run adds one more periodic request.
 */
package com.torrodex.coach.presentation.work_scheduler

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

import java.util.concurrent.TimeUnit

class DelayedWeeklyStartWorker : Worker() {
    override fun doWork(): Result {
        setNewAlarms()
        return Result.SUCCESS
    }

    private fun setNewAlarms() {
        val weekly = PeriodicWorkRequest.Builder(WeeklyAlarmWorker::class.java, 7, TimeUnit.DAYS)
            .addTag("COACHING NOTIFICATIONS")
            .build()

        WorkManager.getInstance().enqueue(weekly)
    }
}
