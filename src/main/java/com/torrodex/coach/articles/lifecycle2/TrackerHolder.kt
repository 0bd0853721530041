package com.torrodex.coach.articles.lifecycle2

/**
 * This class takes in charge the tracker life.
 */
interface TrackerHolder {

    val tracker: MetricTracker
    /**
     * Ends the holder's responsibility for the tracker life described above.
     */
    fun release()

}
