/*
 * Contract for preparing an activity start. ActivityPreProcessingInteractor implements it by
 * delegating the gate and sensor calls, and its abort cancels subscriptions and releases the
 * tracker client only after markStarted.
 */
package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.domain.activity.preprocessing.PreProcessingConfiguration

import io.reactivex.Single

interface PreProcessingInteractor {

    fun abort()

    fun resetGpsGate()

    fun observeConfiguration(sportId: Int): Single<PreProcessingConfiguration>

    fun setSensorsActive(active: Boolean)

    fun observeGpsState(): Single<GpsGateState>

    fun observeHrState(): Single<HrGateState>

    fun markStarted()

    fun connectGps(timeoutSeconds: Int): Single<GpsConnectionResult>

    fun scheduleDelayedStart()

    fun connectHr(timeoutSeconds: Int): Single<HrConnectionResult>

    fun stopSensors()
}
