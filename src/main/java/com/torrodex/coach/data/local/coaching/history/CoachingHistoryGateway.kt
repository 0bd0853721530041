/*
 * Persists and reads coaching history for program activities, simple sessions and personalized
 * sessions through the Room DAO held by AppDatabase, and returns each operation as an RxJava
 * Completable or Single. Writes turn domain items into DB entities before saving, reads map DB
 * rows back into domain items, and removals work by activity id. Every operation is deferred:
 * fromAction or fromCallable runs only when something subscribes, and subscribeOn moves that work
 * onto the IO scheduler, so callers must subscribe and should observe results on their own thread.
 */
package com.torrodex.coach.data.local.coaching.history

import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.coaching.history.PersonalizedSessionHistoryItem
import com.torrodex.coach.domain.entities.coaching.history.ProgramActivityHistoryItem
import com.torrodex.coach.domain.entities.coaching.history.SimpleSessionActivityHistoryItem
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class CoachingHistoryGateway(
        private val database: AppDatabase,
        private val schedulers: SchedulersWrapper
) : CoachingHistoryGatewayApi {

    /**
     * The conversion to the DB entity happens inside the action, so both the mapping and the save
     * run on the IO thread. An exception from either reaches the subscriber as onError.
     */
    override fun storeProgramActivity(item: ProgramActivityHistoryItem): Completable {
        return Completable.fromAction {
            coachingHistoryDao.saveProgramActivity(item.toDBProgramActivityHistoryItem())
        }.subscribeOn(schedulers.io)
    }

    override fun storeSimpleSessionActivity(item: SimpleSessionActivityHistoryItem): Completable {
        return Completable.fromAction {
            coachingHistoryDao.saveSimpleSessionActivity(item.toDBSimpleSessionActivityHistoryItem())
        }.subscribeOn(schedulers.io)
    }

    override fun storePersonalizedActivity(item: PersonalizedSessionHistoryItem): Completable {
        return Completable.fromAction {
            coachingHistoryDao.savePersonalizedSession(item.toDBPersonalizedSessionHistoryItem())
        }.subscribeOn(schedulers.io)
    }

    /**
     * Reads the rows that the DAO returns for this program id and session id, and maps each one to
     * a domain item in the DAO's order.
     */
    override fun getProgramActivityHistory(programId: String, sessionId: String): Single<List<ProgramActivityHistoryItem>> {
        return Single.fromCallable { coachingHistoryDao.getProgramActivityHistory(programId, sessionId).map { it.toProgramActivityHistoryItem() } }
                .subscribeOn(schedulers.io)
    }

    override fun getSimpleSessionActivityHistory(sessionId: String): Single<List<SimpleSessionActivityHistoryItem>> {
        return Single.fromCallable { coachingHistoryDao.getSimpleSessionActivityHistory(sessionId).map { it.toSimpleSessionActivityHistoryItem() } }
                .subscribeOn(schedulers.io)
    }

    override fun getPersonalizedActivityHistory(sessionId: String): Single<List<PersonalizedSessionHistoryItem>> {
        return Single.fromCallable { coachingHistoryDao.getPersonalizedSessionHistory(sessionId).map { it.toPersonalisedSessionActivityHistoryItem() } }
                .subscribeOn(schedulers.io)
    }

    /**
     * Looks up one row by activity id and maps it inside fromCallable, so an exception from the
     * lookup or the mapping becomes the Single's error instead of being thrown to the caller.
     */
    override fun getProgramActivityHistoryById(activityId: String): Single<ProgramActivityHistoryItem> {
        return Single.fromCallable {
            coachingHistoryDao.getProgramActivityById(activityId).toProgramActivityHistoryItem()
        }.subscribeOn(schedulers.io)
    }

    override fun getSimpleSessionActivityHistoryById(activityId: String): Single<SimpleSessionActivityHistoryItem> {
        return Single.fromCallable {
            coachingHistoryDao.getSimpleSessionActivityById(activityId).toSimpleSessionActivityHistoryItem()
        }.subscribeOn(schedulers.io)
    }

    override fun getPersonalizedActivityHistoryById(activityId: String): Single<PersonalizedSessionHistoryItem> {
        return Single.fromCallable {
            coachingHistoryDao.getPersonalizedSessionById(activityId).toPersonalisedSessionActivityHistoryItem()
        }.subscribeOn(schedulers.io)
    }

    override fun removeProgramActivityHistoryForActivity(activityId: String): Completable {
        return Completable.fromAction {
            coachingHistoryDao.removeProgramActivityById(activityId)
        }.subscribeOn(schedulers.io)
    }

    override fun removeSimpleSessionActivityHistoryForActivity(activityId: String): Completable {
        return Completable.fromAction {
            coachingHistoryDao.removeSimpleSessionActivityById(activityId)
        }.subscribeOn(schedulers.io)
    }

    override fun removePersonalizedActivityHistoryForActivity(activityId: String): Completable {
        return Completable.fromAction {
            coachingHistoryDao.removePersonalizedSessionById(activityId)
        }.subscribeOn(schedulers.io)
    }

    /**
     * Hands the wipe to the DAO's clear on the IO scheduler. The DAO decides which tables it
     * empties.
     */
    override fun clear(): Completable {
        return Completable.fromAction {
            coachingHistoryDao.clear()
        }.subscribeOn(schedulers.io)
    }

    /**
     * Because this is read through a getter, each operation fetches the DAO from the database when
     * it runs instead of keeping a reference in a field.
     */
    private val coachingHistoryDao: CoachingHistoryDao
        get() = database.coachingHistoryDao

    /**
     * Wraps the injected gateway in a DIProvider so the container can hand it out through a
     * provider type.
     */
    @InjectConstructor
    class Provider(it: CoachingHistoryGateway) : DIProvider<CoachingHistoryGateway>(it)
}
