/*
 * Implements RecordStore on top of the database's coaching DAO, wrapping each blocking DAO call in
 * an RxJava source that runs on the io scheduler. A save replaces whatever activity was stored and
 * clear wipes it. A read emits the one stored activity, or completes empty when there is none or
 * the read fails.
 */
package com.torrodex.coach.articles.coaching4

import com.torrodex.coach.articles.contract.RecordStore
import io.reactivex.Completable
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.storage3.StoredCoachedActivity
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase

class CoachingActivityContentSaver(database: AppDatabase, private val schedulers: SchedulersWrapper) :
    RecordStore {
    private val coachedDao : CoachingSessionTemplate = database.coachedDao()

    override fun saveRecord(activity: StoredCoachedActivity): Completable =
        Completable.fromAction{ coachedDao.storeActivity(activity) }.subscribeOn(schedulers.io)

    override fun clear(): Completable =
        Completable.fromAction{ coachedDao.resetContent() }.subscribeOn(schedulers.io)

    /**
     * Deferred so the DAO read runs on each subscription, not when observeRecords is called;
     * errors are logged and turned into an empty completion, so subscribers never get onError.
     */
    override fun observeRecords(): Maybe<StoredCoachedActivity> = Maybe.defer{
        coachedDao.loadActivity().let { if(it!=null) Maybe.just(it)
        else Maybe.empty()
        }
    }.doOnError{ logger.warn("Failure on coaching activity DB extraction ")}.onErrorComplete().subscribeOn(schedulers.io)

    companion object LoggerHolder {
        private val logger by lazyLogger("CoachingActivityContentSaver")
    }
}
