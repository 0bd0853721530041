package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.activity3.Activity2
import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.model.SimpleActivity
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.s21.n

/**
 * Lookups return b0, watch and observe calls return i or n, and removals return b.
 */
interface ActivityRepository {
    fun getActivityName(activity: Activity2): b0<String>
    fun getSimpleActivity(sportId: Int): b0<SimpleActivity>
    fun watchActivity(activityId: String): i<Activity2>
    /**
     * The result is declared as out Activity2, so a subtype may come back.
     */
    fun copyWithRemote(originalActivity: Activity2, remoteId: String, remoteUserSessionId: String): b0<out Activity2>
    fun observeLocations(activityId: String): i<List<Location2>>
    /**
     * remove and deleteActivity take the same argument; both exist and are separate calls.
     */
    fun remove(activityId: String): b
    fun deleteActivity(activityId: String): b
    fun getSportCounts(): b0<Map<Int, Int>>
    fun observeActivityCount(): n<Int>
    fun observeSimpleActivities(): n<SimpleActivity>
    fun observeActivity(activityId: String): i<Activity2>
    fun isSynced(): b0<Boolean>
    fun clearAll(): b
}
