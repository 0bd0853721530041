/*
 * Heart-rate checks before a start; unlike GpsGate it has no reset, and the interactor delegates
 * all three calls here.
 */
package com.torrodex.coach.articles.preprocessing

import io.reactivex.Single

interface HrGate {

    fun observeState(): Single<HrGateState>

    fun observeBluetoothEnabled(): Single<Boolean>

    fun connect(timeoutSeconds: Int): Single<HrConnectionResult>
}
