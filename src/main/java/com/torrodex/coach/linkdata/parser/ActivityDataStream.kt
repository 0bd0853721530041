package com.torrodex.coach.linkdata.parser

import java.util.LinkedList

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Shares the ACTIVITY root name with ActivityFull but maps only the ID and the DATASTREAM list.
 * The list stays empty when DATASTREAM is absent.
 */
@Root(name = "ACTIVITY")
class ActivityDataStream {
    //region Fields

    /**
     * Id of an activity, may be null
     */
    @field:Element(name = "ID")
    var id: String? = null

    /**
     * List of recorded measurements
     */
    @field:ElementList(entry = "MEASURE", name = "DATASTREAM", required = false)
    var measures: MutableList<ActivityMeasure> = LinkedList<ActivityMeasure>()
    //endregion
}
