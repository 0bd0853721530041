package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.activity3.Activity2
import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.model.SimpleActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Lookups return Single, watch and observe calls return Flowable or Maybe, and removals return Completable.
 */
interface ActivityRepository {
    fun getActivityName(activity: Activity2): Single<String>
    fun getSimpleActivity(sportId: Int): Single<SimpleActivity>
    fun watchActivity(activityId: String): Flowable<Activity2>
    /**
     * The result is declared as out Activity2, so a subtype may come back.
     */
    fun copyWithRemote(originalActivity: Activity2, remoteId: String, remoteUserSessionId: String): Single<out Activity2>
    fun observeLocations(activityId: String): Flowable<List<Location2>>
    /**
     * remove and deleteActivity take the same argument; both exist and are separate calls.
     */
    fun remove(activityId: String): Completable
    fun deleteActivity(activityId: String): Completable
    fun getSportCounts(): Single<Map<Int, Int>>
    fun observeActivityCount(): Maybe<Int>
    fun observeSimpleActivities(): Maybe<SimpleActivity>
    fun observeActivity(activityId: String): Flowable<Activity2>
    fun isSynced(): Single<Boolean>
    fun clearAll(): Completable
}
