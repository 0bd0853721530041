package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.articles.s21.b0

/**
 * connect takes its timeout in whole seconds, passed through unchanged.
 */
interface GpsGate {

    fun observeState(): b0<GpsGateState>

    fun reset()

    fun observeLocationEnabled(): b0<Boolean>

    fun connect(timeoutSeconds: Int): b0<GpsConnectionResult>
}
