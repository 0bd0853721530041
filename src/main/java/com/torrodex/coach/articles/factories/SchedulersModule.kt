/*
 * Builds a SchedulersWrapper from five schedulers and exposes one of them as the main Scheduler.
 */
package com.torrodex.coach.articles.factories

import android.os.AsyncTask
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Scheduler

object SchedulersModule {
    fun provideMainScheduler(schedulersWrapper: SchedulersWrapper): Scheduler {
        return schedulersWrapper.single
    }

    /**
     * Each call creates a new wrapper; the async scheduler is built on
     * AsyncTask.THREAD_POOL_EXECUTOR.
     */
    fun createSchedulers(): SchedulersWrapper = SchedulersWrapper(
        main = com.torrodex.coach.articles.u21.a.a(),
        async = com.torrodex.coach.articles.j41.a.b(AsyncTask.THREAD_POOL_EXECUTOR),
        io = com.torrodex.coach.articles.j41.a.c(),
        computation = com.torrodex.coach.articles.j41.a.a(),
        single = com.torrodex.coach.articles.j41.a.d()
    )
}
