/*
 * Holds the HEADER metadata of an imported activity: identifier, name, date, device, optional
 * training and location, sport, duration and manual flag.
 */
package com.torrodex.coach.linkdata.parser

import java.util.Date

import org.simpleframework.xml.Element

/**
 * LDID, DATE and DEVICE are required. The other elements may be absent, in which case their fields
 * keep the initial values shown. Connector, sport, duration, model and firmware start at 1. The
 * date starts at the moment the object is constructed. NAME is handled as CDATA because of data =
 * true.
 */
class ActivityImportHeader {
    /**
     * LinkdataId of an activity
     */
    @field:Element(name = "LDID")
    var ldid: String? = null

    /**
     * Activity connector
     */
    @field:Element(name = "CONNECTOR", required = false)
    var connector = 1

    /**
     * Activity label
     */
    @field:Element(data = true, name = "NAME", required = false)
    var name: String = ""

    /**
     * Activity date
     */
    @field:Element(name = "DATE")
    var date: Date = Date()

    /**
     * Activity metadata
     */
    @field:Element(name = "TRAINING", required = false)
    var training: ActivityImportHeaderTraining? = null

    /**
     * Device properties
     */
    @field:Element(name = "DEVICE")
    var device: ActivityImportHeaderDevice = ActivityImportHeaderDevice()

    /**
     * Activity location
     */
    @field:Element(name = "LOCATION", required = false)
    var location: Location? = null

    /**
     * Activity SportId
     */
    @field:Element(name = "SPORTID", required = false)
    var sportId: Int = 1

    /**
     * Activity recording duration
     */
    @field:Element(name = "DURATION", required = false)
    var duration = 1

    /**
     * Is activity manual
     */
    @field:Element(name = "MANUAL", required = false)
    var isManual = false
}
