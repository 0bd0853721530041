/*
 * Runs two timed phases after the GPS signal drops. A first timer runs, followed by a second one
 * whose events are built from LOCATIONS_LOST and SEARCHING. observeLost resumes the second phase
 * if it is already running, so repeated loss reports do not restart it. resetTimers aborts both.
 */
package com.torrodex.coach.articles.gps

import io.reactivex.Flowable
import com.torrodex.coach.articles.tracking.LoggingTimer
import java.util.concurrent.TimeUnit

/**
 * Pair of timers used while the GPS location is lost.
 */
class LostLocationTimeouts(
    lostSeconds: Long,
    lostToSearchSeconds: Long,
) {

    private val lost = LoggingTimer("LOCATION LOST INITIAL", lostSeconds, TimeUnit.SECONDS)
    private val lostAndSearch = LoggingTimer("LOCATION LOST SEARCH", lostToSearchSeconds, TimeUnit.SECONDS)

    private fun lostSearchState(): Flowable<SensorEvent> {
        return lostAndSearch.start()
            .f(Flowable.just(SensorEvent.SEARCHING))
            .b1(SensorEvent.LOCATIONS_LOST)
    }

    fun observeLost(): Flowable<SensorEvent> {
        return when {
            lostAndSearch.isRunning() -> lostSearchState()
            else -> lost.start()
                .f(Flowable.defer {
                    lostAndSearch.abort()
                    lostSearchState()
                })
        }
    }

    fun resetTimers() {
        lost.abort()
        lostAndSearch.abort()
    }
}
