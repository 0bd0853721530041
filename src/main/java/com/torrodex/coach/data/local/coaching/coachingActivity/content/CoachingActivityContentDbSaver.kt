/*
 * Connects the coaching-activity DAO to the reactive CoachedActivityContentSaver interface. Each
 * DAO call runs on the io scheduler, and only once the returned stream is subscribed. Save and
 * clear complete, or fail with the DAO call's error, while a load turns a null row into an empty
 * Maybe.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CoachedActivityContentSaver
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Maybe
import org.slf4j.Logger
import toothpick.InjectConstructor

@InjectConstructor
class CoachingActivityContentDbSaver(
    database: AppDatabase,
    private val schedulers: SchedulersWrapper,
) : CoachedActivityContentSaver {

    companion object {
        private val log: Logger by lazyLogger("CoachingActivityContentSaver")
    }

    private val coachedDao = database.coachingActivityDao

    override fun saveActivity(activity: StoredCoachedActivity): Completable =
        Completable.fromAction { coachedDao.saveActivity(activity) }
            .subscribeOn(schedulers.io)

    override fun getActivity(): Maybe<StoredCoachedActivity> =
        Maybe.defer { coachedDao.loadActivity()?.let { Maybe.just(it) } ?: Maybe.empty() }
            .doOnError { log.warn("Failure on coaching activity DB extraction ") }
            .onErrorComplete()
            .subscribeOn(schedulers.io)

    override fun clear(): Completable = Completable.fromAction { coachedDao.clear() }.subscribeOn(
        schedulers.io
    )

    @InjectConstructor
    class Provider internal constructor(it: CoachingActivityContentDbSaver) :
        DIProvider<CoachingActivityContentDbSaver>(it)
}
