/*
 * Stores whether screen lock is enabled, readable at once or as a stream of changes.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Flowable

interface ScreenLockStateSaver {
    fun observeScreenLock(): Flowable<Boolean>
    fun isScreenLockEnabled(): Boolean
    fun setScreenLockEnabled(value: Boolean)
}
