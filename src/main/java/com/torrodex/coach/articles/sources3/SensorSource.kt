/*
 * Contract for a sensor event stream whose events can be read as connection states.
 */
package com.torrodex.coach.articles.sources3

import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.MeasureSensor

interface SensorSource<T> {
    fun stream() : Flowable<T>
    fun lastStatus() : MeasureSensor?
    fun isConnected(event : T) : Boolean
    fun toState(connected : Boolean) : T
}
