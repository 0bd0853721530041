/*
 * Schedules MorningAlarmWorker to repeat every 24 hours under the COACHING NOTIFICATIONS tag used
 * by the other start workers. A plain enqueue means each run adds one more periodic request.
 */
package com.torrodex.coach.presentation.work_scheduler

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

import java.util.concurrent.TimeUnit

class DelayedMorningStartWorker : Worker() {

    override fun doWork(): Result {
        setNewAlarms()
        return Result.SUCCESS
    }

    private fun setNewAlarms() {
        val morning = PeriodicWorkRequest.Builder(MorningAlarmWorker::class.java, 24, TimeUnit.HOURS)
            .addTag("COACHING NOTIFICATIONS")
            .build()

        WorkManager.getInstance().enqueue(morning)
    }
}
