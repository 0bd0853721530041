/*
 * Contract the dashboard uses to drive an activity: one-shot results as Single, lifecycle
 * transitions as Completable and ongoing status and error updates as Flowable. Only isPrepared and
 * release run synchronously.
 */
package com.torrodex.coach.articles.dashboard10

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

interface DashboardInteractor {
    fun observeStatus(): Flowable<DCActivityStatus>
    fun checkReadiness(): Single<Boolean>
    fun completePreStartChecks(): Completable
    fun start(): Completable
    fun stop(): Completable

    fun waitForInitialization(): Single<DCActivity>
    fun observeActivity(): Flowable<ActivityProcessorError>
    fun isPrepared(): Boolean

    fun pause(): Completable
    fun cancel(): Completable
    fun release()
}
