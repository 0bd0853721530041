/*
 * Saves, reads and deletes activity history for programs, simple sessions and personalized
 * sessions through the history DAO, exposing every call as an RxJava Completable or Single. Domain
 * items pass through the mappers to become database rows before inserts, and rows are mapped back
 * after queries, with dates carried as epoch milliseconds. No work runs until subscription, and
 * most operations are moved to the io scheduler so the blocking DAO calls stay off the caller's
 * thread.
 */
package com.torrodex.coach.articles.historydb

import com.torrodex.coach.articles.contract.CacheStore
import com.torrodex.coach.articles.history.PersonalizedSessionActivityHistoryItem
import com.torrodex.coach.articles.history.ProgramActivityHistoryItem
import com.torrodex.coach.articles.history.SimpleSessionActivityHistoryItem
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.data.local.AppDatabase

class DatabaseHistoryRepository(
    private val database: AppDatabase,
    private val schedulers: SchedulersWrapper
) : CacheStore {

    /**
     * Read through a getter, so every use asks the database for its DAO instead of keeping one in
     * a field.
     */
    private val historyDao
        get() = database.historyDao()

    /**
     * fromAction delays the insert until subscription, and subscribeOn runs that blocking Room
     * write on the io scheduler; an insert error reaches subscribers as onError.
     */
    override fun saveProgramActivity(item: ProgramActivityHistoryItem): Completable =
        Completable.fromAction {
            historyDao.insertProgramActivity(item.toProgramActivityDbItem()) //save History to db
        }.subscribeOn(schedulers.io)

    //save History to db
    override fun saveSimpleSessionActivity(item: SimpleSessionActivityHistoryItem): Completable = Completable.fromAction {

        historyDao.insertSimpleSessionItem(item.toSimpleSessionActivityDbItem())
    }.subscribeOn(schedulers.io)

    //save History to db
    override fun savePersonalizedSessionActivity(item: PersonalizedSessionActivityHistoryItem): Completable = Completable.fromAction {

        historyDao.insertPersonalizedSessionItem(item.toPersonalizedSessionDbItem())
    }.subscribeOn(schedulers.io)

    /**
     * Rows come back newest first because the query orders by date descending; when nothing
     * matches, the Single emits an empty list rather than failing.
     */
    override fun getProgramActivities(programId: String, sessionId: String): Single<List<ProgramActivityHistoryItem>> =
        Single.fromCallable {
            val items = historyDao.getProgramActivities(programId, sessionId)
            val historyItems = items.map { it.toProgramActivityHistoryItem() }
            historyItems
        }.subscribeOn(schedulers.io)

    override fun getSimpleSessionActivities(sessionId: String): Single<List<SimpleSessionActivityHistoryItem>> =
        Single.fromCallable {
            // The session id is matched against the simpleSessionId column, the same column the
            // save mapping writes the domain sessionId into.
            val items = historyDao.getSimpleSessionActivities(simpleSessionId = sessionId)
            val historyItems = items.map { it.toSimpleSessionActivityHistoryItem() }
            historyItems
        }.subscribeOn(schedulers.io)

    override fun getPersonalizedSessionActivities(sessionId: String): Single<List<PersonalizedSessionActivityHistoryItem>> =
        Single.fromCallable {
            val items = historyDao.getPersonalizedSessionActivities(sessionId = sessionId)
            val historyItems = items.map { it.toPersonalizedSessionActivityHistoryItem() }
            historyItems
        }.subscribeOn(schedulers.io)

    /**
     * activityId has no unique constraint in the entity, so every program row with this id is
     * removed.
     */
    override fun deleteProgramActivity(activityId: String): Completable =
        Completable.fromAction {
            historyDao.deleteProgramActivity(activityId)
        }.subscribeOn(schedulers.io)

    /**
     * Empties only program_activity; simple and personalized session rows stay in place.
     */
    override fun clear(): Completable =
        Completable.fromAction {
            historyDao.clear()
        }.subscribeOn(schedulers.io)

    override fun deletePersonalizedSessionActivity(activityId: String): Completable =
        Completable.fromAction {
            historyDao.deletePersonalizedSessionActivity(activityId)
        }.subscribeOn(schedulers.io)

    override fun deleteSimpleSessionActivity(activityId: String): Completable =
        Completable.fromAction {
            historyDao.deleteSimpleSessionActivity(activityId)
        }.subscribeOn(schedulers.io)

    /**
     * Looks up one row by activityId and maps it to the domain type when the Single is subscribed.
     */
    override fun getProgramActivity(activityId: String): Single<ProgramActivityHistoryItem> =
        Single.fromCallable {
            val item = historyDao.getProgramActivity(activityId = activityId)
            item.toProgramActivityHistoryItem()
        }

    override fun getSimpleSessionActivity(activityId: String): Single<SimpleSessionActivityHistoryItem> =
        Single.fromCallable {
            val item = historyDao.getSimpleSessionActivity(activityId = activityId)
            item.toSimpleSessionActivityHistoryItem()
        }

    override fun getPersonalizedSessionActivity(activityId: String): Single<PersonalizedSessionActivityHistoryItem> =
        Single.fromCallable {
            val item = historyDao.getPersonalizedSessionActivity(activityId = activityId)
            item.toPersonalizedSessionActivityHistoryItem()
        }
}
