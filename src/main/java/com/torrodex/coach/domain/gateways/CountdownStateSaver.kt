/*
 * Holds whether the countdown is enabled and its start value as mutable properties, each also
 * observable as a stream.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Flowable

interface CountdownStateSaver {
    var isCountdownEnabled: Boolean
    var countdownStartValue: Int
    fun observeCountdownEnabled(): Flowable<Boolean>
    fun observableCountDownStartValue(): Flowable<Int>
}
