package com.torrodex.coach.articles.contracts

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.model.SimpleActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Lookups return Single, watch and observe calls return Flowable or Maybe, and removals return Completable.
 */
interface ActivityRepository {
    fun getActivityName(activity: DCActivity): Single<String>
    fun getSimpleActivity(sportId: Int): Single<SimpleActivity>
    fun watchActivity(activityId: String): Flowable<DCActivity>
    /**
     * The result is declared as out DCActivity, so a subtype may come back.
     */
    fun copyWithRemote(originalActivity: DCActivity, remoteId: String, remoteUserSessionId: String): Single<out DCActivity>
    fun observeLocations(activityId: String): Flowable<List<DCLocation>>
    /**
     * remove and deleteActivity take the same argument; both exist and are separate calls.
     */
    fun remove(activityId: String): Completable
    fun deleteActivity(activityId: String): Completable
    fun getSportCounts(): Single<Map<Int, Int>>
    fun observeActivityCount(): Maybe<Int>
    fun observeSimpleActivities(): Maybe<SimpleActivity>
    fun observeActivity(activityId: String): Flowable<DCActivity>
    fun isSynced(): Single<Boolean>
    fun clearAll(): Completable
}
