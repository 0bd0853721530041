/*
 * Declares asynchronous reads and writes of a user's body metrics (weight, age, height, minimum
 * and maximum heart rate) and heart rate zone stats for a given activity. Weight can only be set
 * here, not read.
 */
package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.identity2.HeartRateStats
import io.reactivex.Completable
import io.reactivex.Single

interface BodyMetricsGateway {
    fun setWeight(weight: Float): Completable
    fun getAge(): Single<Int>
    fun getHeight(): Single<Int>
    fun setHeight(height: Int): Completable
    fun getMaxHeartRate(): Single<Int>
    fun getMaxHeartRateChecked(correctInvalid: Boolean): Single<Int>
    fun getMinHeartRateChecked(correctInvalid: Boolean): Single<Int>
    fun getMinHeartRate(): Single<Int>
    fun setMinHeartRate(minHR: Int): Completable
    fun setMaxHeartRate(maxHR: Int): Completable
    fun getHeartRateZonesFrom(from: DCActivity): Single<HeartRateStats>

}
