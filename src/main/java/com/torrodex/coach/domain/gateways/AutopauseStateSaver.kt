/*
 * Holds the autopause flag, which can be read directly, observed as a Flowable or set by value.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Flowable

interface AutopauseStateSaver {
    fun observeAutopause(): Flowable<Boolean>
    fun isAutopauseEnabled(): Boolean
    fun setAutopauseEnabled(value: Boolean)
}
