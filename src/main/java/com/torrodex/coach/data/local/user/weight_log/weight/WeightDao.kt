/*
 * Declares weight storage operations, covering single and bulk inserts, per-day lookup and
 * removal, newest entries, and clearing everything.
 */
package com.torrodex.coach.data.local.user.weight_log.weight

import io.reactivex.Single
import org.joda.time.LocalDate

interface WeightDao {
    fun insertWeight(weight: DBWeight)

    fun insertWeights(weights: List<DBWeight>)

    fun getWeights(date: LocalDate): List<DBWeight>

    fun getLatest(count: Int): Single<List<DBWeight>>

    fun getLatestWeight(): DBWeight?

    fun getAll(): Single<List<DBWeight>>

    fun clearAll()

    fun removeWeights(date: LocalDate): Int
}
