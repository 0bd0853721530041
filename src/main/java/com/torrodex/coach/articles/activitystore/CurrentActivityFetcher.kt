/*
 * Reads activities from the Room database through ActivityDao and returns them as RxJava Maybe
 * values, logging how long each read takes. subscribeOn moves both database reads onto
 * schedulers.io.
 */
package com.torrodex.coach.articles.activitystore

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.contracts.ActivityFetcher
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.logTime
import com.torrodex.coach.data.local.AppDatabase

class CurrentActivityFetcher(db: AppDatabase,
                             private val schedulers: SchedulersWrapper
) : ActivityFetcher {
    private val activityDao = db.activityDao()

    companion object {
        private val logger by lazyLogger("CurrentActivityFetcher")
    }

    /**
     * Starts from the first stored activity and passes it to countOthers, which counts the rows
     * whose id differs from it.
     */
    override fun fetchUnfinished(): Maybe<Int> {
        return activityDao.observeActivities()
                .logTime(logger, "fetch short activity")
                .p { activity -> activityDao.countOthers(activity.id) }
                .C { it.sportId }
                .subscribeOn(schedulers.io)
    }

    override fun fetchFull(): Maybe<DCActivity> {
        return activityDao.observeDetails()
                .logTime(logger, "fetch full activity")
                .d(DCActivity::class.java)
                .subscribeOn(schedulers.io)
    }
}
