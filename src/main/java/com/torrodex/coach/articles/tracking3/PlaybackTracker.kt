package com.torrodex.coach.articles.tracking3

import com.torrodex.coach.articles.geometry.Timecode
import com.torrodex.coach.articles.unit.PackedFloats

class PlaybackTracker {

    private val xTrack = TimelineTrack()
    private val yTrack = TimelineTrack()

    var position: Long = Timecode.Companion.zero()

    // Splits the packed position into its two coordinates and records each in its own track.
    fun update(timeMillis: Long, position: Long) {
        xTrack.addDataPoint(timeMillis, Timecode.getX(position))
        yTrack.addDataPoint(timeMillis, Timecode.getY(position))
    }

    /**
     * Packs the two tracks' calculate() results into one Long, x first, then y.
     */
    val duration: Long
        get() = PackedFloats.pack(xTrack.calculate(), yTrack.calculate())

    /**
     * Clears both tracks together so their samples stay paired by time.
     */
    fun reset() {
        xTrack.reset()
        yTrack.reset()
    }

}
