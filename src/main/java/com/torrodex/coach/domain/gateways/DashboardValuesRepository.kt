/*
 * Per sport id, stores the chosen DashboardSingleValue and whether the automatic choice is on;
 * both are observable, and getAutoValues gives the automatic value once.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.DashboardSingleValue
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface DashboardValuesRepository {
    fun observeValues(sportId: Int): Flowable<DashboardSingleValue>
    fun isAuto(sportId: Int): Flowable<Boolean>
    fun getAutoValues(sportId: Int): Single<DashboardSingleValue>
    fun saveValue(sportId: Int, value: DashboardSingleValue): Completable
    fun saveAuto(sportId: Int, auto: Boolean): Completable
}
