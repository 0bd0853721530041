/*
 * Tracks hardware setup for one sport session: the sportId, the running heart-rate connector and
 * location searcher, four request flags and each phase's outcome. Starting a phase disposes any
 * running helper first. resetState disposes both helpers, and can also set the flags back to true
 * and clear the results. Each flag setter uses getAndSet, so one call both claims a request and
 * reports whether it was still open.
 */
package com.torrodex.coach.articles.hardware

import com.torrodex.coach.articles.chromasearch.ChromaSearcher
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.heartrate6.HrConnector
import java.util.concurrent.atomic.AtomicBoolean

class HardwareInitializationState(
    private val crashReportGateway: CrashReportGatewayApi
) {

    /**
     * Only DONE_SUCCESS counts as success; skipping and forgetting both give isSuccess false.
     */
    enum class PhaseResult(val isSuccess: Boolean) {
        DONE_SUCCESS(true),
        DONE_SKIP(false),
        DONE_FORGET(false)
    }

    private var hr: HrConnector? = null
    private var gps: ChromaSearcher? = null

    /**
     * All four flags start true and go back to true only through resetState with resetFlags set.
     */
    private val hrCanBeRequested = AtomicBoolean(true)
    private val gpsCanBeRequested = AtomicBoolean(true)
    private val locationPermissionCanBeRequested = AtomicBoolean(true)
    private val locationPermissionUpgradeCanBeRequested = AtomicBoolean(true)

    var sportId: Int = 0
        private set
    var hrPhaseResult: PhaseResult? = null
    var gpsPhaseResult: Boolean? = null

    /**
     * Without resetFlags, only the helpers are disposed and the sportId is updated. The flags and
     * phase results are kept, so a request that was already claimed stays claimed. By default the
     * current sportId is kept.
     */
    fun resetState(source: String, resetFlags: Boolean = false, sportId: Int = this.sportId) {
        crashReportGateway.log("$source: Reset HardwareInitializationState with a new sportId($sportId)")
        this.sportId = sportId
        cancelHrPhase()
        cancelGpsPhase()
        if (resetFlags) {
            this.sportId = sportId
            resetRequestFlags()
            resetPhaseResults()
        }
    }

    private fun cancelGpsPhase() {
        gps?.dispose()
        gps = null
    }

    private fun cancelHrPhase() {
        hr?.dispose()
        hr = null
    }

    private fun resetPhaseResults() {
        hrPhaseResult = null
        gpsPhaseResult = null
    }

    private fun resetRequestFlags() {
        hrCanBeRequested.set(true)
        gpsCanBeRequested.set(true)
        locationPermissionCanBeRequested.set(true)
        locationPermissionUpgradeCanBeRequested.set(true)
    }

    /**
     * Returns the previous value. With the flag at true, `state setGpsCanBeRequested false` yields
     * true once, then false on every later call until a reset.
     */
    infix fun setGpsCanBeRequested(newValue: Boolean) = gpsCanBeRequested.getAndSet(newValue)

    infix fun setHrCanBeRequested(newValue: Boolean) = hrCanBeRequested.getAndSet(newValue)

    infix fun setLocationPermissionCanBeRequested(newValue: Boolean) = locationPermissionCanBeRequested.getAndSet(newValue)

    infix fun setLocationPermissionUpgradeCanBeRequested(newValue: Boolean) = locationPermissionUpgradeCanBeRequested.getAndSet(newValue)

    /**
     * The old searcher is disposed before body runs, so two never exist at once; if body throws,
     * gps stays null.
     */
    fun startGpsPhase(body: () -> ChromaSearcher) {
        cancelGpsPhase()
        gps = body()
    }

    fun startHrPhase(body: () -> HrConnector) {
        cancelHrPhase()
        hr = body()
    }

    override fun toString() =
        "HardwareInitializationState(sportId=$sportId, " +
                "hrCanBeRequested=$hrCanBeRequested, " +
                "gpsCanBeRequested=$gpsCanBeRequested, " +
                "locationPermissionCanBeRequested=$locationPermissionCanBeRequested, " +
                "locationPermissionUpgradeCanBeRequested=$locationPermissionUpgradeCanBeRequested, " +
                "hrPhaseResult=$hrPhaseResult, " +
                "gpsPhaseResult=$gpsPhaseResult, " +
                "hr=$hr, " +
                "gps=$gps)"
}
