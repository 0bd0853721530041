package com.torrodex.coach.articles.gps

import com.torrodex.coach.articles.s21.i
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

    private fun lostSearchState(): i<SensorEvent> {
        return lostAndSearch.start()
            .f(i.z0(SensorEvent.SEARCHING))
            .b1(SensorEvent.LOCATIONS_LOST)
    }

    /**
     * If the search phase is already running, the code rejoins it. Otherwise the lost timer runs
     * first, and lostAndSearch is aborted so it then starts from its full duration.
     */
    fun observeLost(): i<SensorEvent> {
        return when {
            lostAndSearch.isRunning() -> lostSearchState()
            else -> lost.start()
                .f(i.E {
                    lostAndSearch.abort()
                    lostSearchState()
                })
        }
    }

    /**
     * After a reset, the next observeLost begins again with the lost timer.
     */
    fun resetTimers() {
        lost.abort()
        lostAndSearch.abort()
    }
}
