package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Element

/**
 * Every flag is a required element and defaults to false until parsing assigns it. Each flag only
 * says whether that kind of data is present in the activity.
 */
class About {
    /**
     * Whether activity stores a track
     */
    @field:Element(name = "TRACK")
    var track: Boolean = false

    /**
     * Whether activity stores a challenge
     */
    @field:Element(name = "CHALLENGE")
    var challenge: Boolean = false

    /**
     * Whether activity stores a speed channel
     */
    @field:Element(name = "SPEED")
    var speed: Boolean = false

    /**
     * Whether activity stores a heartrate channel
     */
    @field:Element(name = "HEARTRATE")
    var heartrate: Boolean = false
    /**
     * Whether activity stores a lap markers
     */
    @field:Element(name = "LAP")
    var lap: Boolean = false

    /**
     * Whether activity has elevation stored
     */
    @field:Element(name = "ELEVATION")
    var elevation: Boolean = false

    /**
     * Whether activity has data stream
     */
    @field:Element(name = "DATASTREAM")
    var dataStream: Boolean = false
}
