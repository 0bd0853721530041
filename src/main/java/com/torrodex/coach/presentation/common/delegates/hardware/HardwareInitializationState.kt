/*
 * Keeps per-sport state for a hardware setup flow: the current HR and GPS delegates, the outcome
 * of each phase, and three one-shot request flags. replaceHrDelegate and replaceGpsDelegate stop
 * and drop the old delegate before building its replacement. reset always stops both delegates,
 * while only a full reset also re-arms the request flags and clears the phase results. The flags
 * use atomic get-and-set, so a caller can claim a request once and later calls see it as taken.
 */
package com.torrodex.coach.presentation.common.delegates.hardware

import com.torrodex.coach.presentation.common.delegates.hardware.gps.HardwareGpsDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.hr.HardwareHrDelegate
import java.util.concurrent.atomic.AtomicBoolean

class HardwareInitializationState {

    /**
     * Stays 0 until reset is called with another sport id.
     */
    private var sportId: Int = 0

    val currentSportId: Int
        get() = sportId

    var hrPhaseResult: HrProcessingResult? = null
    var gpsPhaseResult: Boolean? = null

    private var hr: HardwareHrDelegate? = null
    private var gps: HardwareGpsDelegate? = null

    private val hrCanBeRequested = AtomicBoolean(true)
    private val gpsCanBeRequested = AtomicBoolean(true)
    private val locationPermissionCanBeRequested = AtomicBoolean(true)

    /**
     * The default sportId is the current one, so reset() keeps the sport, and a non-full reset
     * leaves the request flags and phase results untouched.
     */
    fun reset(fullReset: Boolean = false, sportId: Int = currentSportId) {

        this.sportId = sportId

        resetHr()
        resetGps()

        if (fullReset) {

            this.sportId = sportId

            resetRequests()

            resetPhaseResults()
        }
    }

    fun replaceHrDelegate(body: () -> HardwareHrDelegate) {

        // The old delegate is stopped and cleared before body runs, so if body throws the field
        // ends up null rather than holding a stopped delegate.
        resetHr()

        hr = body()
    }

    fun replaceGpsDelegate(body: () -> HardwareGpsDelegate) {

        resetGps()

        gps = body()
    }

    // Returns the previous flag and stores the new one
    fun canRequestHr(newValue: Boolean = hrCanBeRequested.get()): Boolean {
        // With the default argument the flag is read and written back unchanged, so canRequestHr()
        // only peeks; canRequestHr(false) returns true once and false after that, until a full
        // reset re-arms it.
        return hrCanBeRequested.getAndSet(newValue)
    }

    fun canRequestGps(newValue: Boolean = gpsCanBeRequested.get()): Boolean {
        return gpsCanBeRequested.getAndSet(newValue)
    }

    fun canRequestLocationPermission(newValue: Boolean = locationPermissionCanBeRequested.get()): Boolean {
        return locationPermissionCanBeRequested.getAndSet(newValue)
    }

    private fun resetHr() {
        // The safe call skips stop when no delegate is set.
        hr.let { it?.stop() }
        hr = null
    }

    private fun resetGps() {
        gps.let { it?.stop() }
        gps = null
    }

    private fun resetRequests() {

        hrCanBeRequested.set(true)
        gpsCanBeRequested.set(true)
        locationPermissionCanBeRequested.set(true)
    }

    private fun resetPhaseResults() {
        hrPhaseResult = null
        gpsPhaseResult = null
    }

    override fun toString(): String {

        return "HardwareInitializationState(sportId=$sportId, hrCanBeRequested=$hrCanBeRequested, gpsCanBeRequested=$gpsCanBeRequested, locationPermissionCanBeRequested=$locationPermissionCanBeRequested, hrPhaseResult=$hrPhaseResult, gpsPhaseResult=$gpsPhaseResult, hr=$hr, gps=$gps)"
    }

    /**
     * Only DONE_SUCCESS counts as success; skipping and forgetting both report false.
     */
    enum class HrProcessingResult(val success: Boolean) {
        DONE_SUCCESS(true),
        DONE_SKIP(false),
        DONE_FORGET(false),
    }
}
