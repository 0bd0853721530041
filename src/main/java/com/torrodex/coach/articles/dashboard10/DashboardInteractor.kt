package com.torrodex.coach.articles.dashboard10

import com.torrodex.coach.articles.activity3.Activity2
import com.torrodex.coach.articles.activity3.ActivityStatus
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

/**
 * Actions return a completion or value to subscribe to; only release() and isPrepared() act or
 * answer at once.
 */
interface DashboardInteractor {
    fun observeStatus(): i<ActivityStatus>
    fun checkReadiness(): b0<Boolean>
    fun completePreStartChecks(): b
    fun start(): b
    fun stop(): b

    fun waitForInitialization(): b0<Activity2>
    fun observeActivity(): i<ActivityProcessorError>
    fun isPrepared(): Boolean

    fun pause(): b
    fun cancel(): b
    /**
     * Nothing to subscribe to: this runs at once.
     */
    fun release()
}
