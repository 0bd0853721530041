/*
 * GPS checks before a start; the interactor delegates all four calls here, including connect with
 * a timeout in seconds.
 */
package com.torrodex.coach.articles.preprocessing

import io.reactivex.Single

interface GpsGate {

    fun observeState(): Single<GpsGateState>

    fun reset()

    fun observeLocationEnabled(): Single<Boolean>

    fun connect(timeoutSeconds: Int): Single<GpsConnectionResult>
}
