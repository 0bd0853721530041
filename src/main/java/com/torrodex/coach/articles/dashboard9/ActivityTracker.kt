/*
 * Exposes a Boolean activity stream plus start and stop controls.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface ActivityTracker {
    fun observeActive(): Flowable<Boolean>
    fun start()
    fun stop()
}
