/*
 * Maps an ACTIVITY XML document made of a HEADER, a SUMMARY map and a DATA list of MEASURE
 * entries, with an optional TRACK.
 */
package com.torrodex.coach.linkdata.parser

import java.util.HashMap
import java.util.LinkedList

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementMap
import org.simpleframework.xml.Root

/**
 * SUMMARY entries are VALUE elements whose id attribute becomes a Short key. HEADER, SUMMARY and
 * DATA are required when reading.
 */
@Root(name = "ACTIVITY")
class ActivityImport {
    /**
     * Contains header with metadata
     */
    @field:Element(name = "HEADER")
    var header = ActivityImportHeader()

    /**
     * Contains summary data
     */
    @field:ElementMap(name = "SUMMARY", key = "id", attribute = true, entry = "VALUE")
    var dataSummary = HashMap<Short, Int>()

    /**
     * Contains list of measurements
     */
    @field:ElementList(name = "DATA", entry = "MEASURE", inline = false)
    var measures = LinkedList<ActivityMeasure>()

    /**
     * Contains list of locations
     */
    @field:Element(name = "TRACK", required = false)
    var track: ActivityImportTracker? = ActivityImportTracker()
}
