package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.articles.s21.b0

/**
 * abort releases the tracker client only after markStarted. Connect timeouts are in seconds.
 */
interface PreProcessingInteractor {

    fun abort()

    fun resetGpsGate()

    fun observeConfiguration(sportId: Int): b0<PreProcessingConfiguration>

    fun setSensorsActive(active: Boolean)

    fun observeGpsState(): b0<GpsGateState>

    fun observeHrState(): b0<HrGateState>

    fun markStarted()

    fun connectGps(timeoutSeconds: Int): b0<GpsConnectionResult>

    fun scheduleDelayedStart()

    fun connectHr(timeoutSeconds: Int): b0<HrConnectionResult>

    fun stopSensors()
}
