/*
 * Reaches the server-side activity history through Rx types. Each read returns a Single that
 * yields one result or an error. The removal returns a Completable that only signals success or
 * failure.
 */
package com.torrodex.coach.domain.boundaries

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.history.DistantLoadResult
import com.torrodex.coach.domain.entities.history.request.HistoryRequest
import io.reactivex.Completable
import io.reactivex.Single

interface DistantActivityRepositoryApi {
    fun loadActivities(request: HistoryRequest): Single<DistantLoadResult>
    fun loadActivitiesDoneCount(dcmSessionIds: List<String>): Single<Int>
    fun loadFull(activityId: String): Single<DCActivity>
    fun remove(activityId: String): Completable
    fun findPracticedSportCounters(): Single<Map<Int, Int>>
}
