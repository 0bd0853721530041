/*
 * Contract for storing the current manual session, reading it once, and observing its changes as a
 * stream.
 */
package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.manualsession4.ManualSession
import io.reactivex.Single
import io.reactivex.Flowable

interface ManualSessionSource {
    fun getCurrentSession(): Single<ManualSession>
    fun publish(newState: ManualSession)
    fun observeManualSession(): Flowable<ManualSession>
}
