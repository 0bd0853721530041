package com.torrodex.coach.data.local.user.measures

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * One row of measures per user id; each update sets one measure with its id and update time.
 */
interface UserMeasuresDao {

    fun insert(userMeasures: DBUserMeasures)

    fun updateMinHR(id: Int, minHR: Int, minHRId: Int?, updateTime: Long)

    fun updateMaxHR(id: Int, maxHR: Int, maxHRId: Int?, updateTime: Long)

    fun updateHeight(id: Int, height: Int, heightId: Int?, updateTime: Long)

    fun updateWeight(id: Int, weight: Float, weightId: Int?, updateTime: Long)

    fun remove(userId: Int): Int

    fun find(id: Int): Maybe<DBUserMeasures>

    fun count(id: Int): Single<Int>
}
