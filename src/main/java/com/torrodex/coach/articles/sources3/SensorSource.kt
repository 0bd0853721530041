package com.torrodex.coach.articles.sources3

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.tracking.source.MeasureSensor

interface SensorSource<T> {
    fun stream() : i<T>
    fun lastStatus() : MeasureSensor?
    fun isConnected(event : T) : Boolean
    /**
     * Builds the event reported before any is received, from whether observation is active.
     */
    fun toState(connected : Boolean) : T
}
