/*
 * Two developer switches, GPX and Bluetooth heart rate, each observable as a stream and changed
 * through a Completable.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Completable
import io.reactivex.Flowable

interface DeveloperOptionsGatewayApi {
    fun observeGpx(): Flowable<Boolean>
    fun observeBleHr(): Flowable<Boolean>
    fun changeGpx(enabled: Boolean): Completable
    fun changeBleHr(enabled: Boolean): Completable
}
