/*
 * Reads the running activity from the database on the io scheduler and closes out stale ones.
 * fetchCurrentActivity returns the newest Live or PausedLive activity with its related rows, cast
 * to DCActivity. checkUnfinishedActivities takes the id of that newest activity, stops every other
 * running activity, and emits the id.
 */
package com.torrodex.coach.data.local.activity2

import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.boundaries.DCCurrentActivityFetcher
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.logTime
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Maybe

import javax.inject.Inject

class CurrentActivityFetcher @Inject constructor(
        db: AppDatabase,
        private val schedulers: SchedulersWrapper
) : DCCurrentActivityFetcher {

    companion object {
        private val log by lazyLogger("CurrentActivityFetcher")
    }

    private val activityDao = db.activityDao()

    override fun fetchCurrentActivity(): Maybe<DCActivity> =
            activityDao.findLastOneWithMeasures()
                    .logTime(log, "fetch full activity")
                    .cast(DCActivity::class.java)
                    .subscribeOn(schedulers.io)

    override fun checkUnfinishedActivities(): Maybe<String> =
            activityDao.findLastOne()
                    .logTime(log, "fetch short activity")
                    .map { it.id }
                    .doOnSuccess { activityDao.stopUnfinishedActivities(it) }
                    .subscribeOn(schedulers.io)
}
