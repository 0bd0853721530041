/*
 * Reads a MEASURES_GOAL element whose four children are all optional; a missing child keeps its
 * default, 0 for the numbers and null for the start date.
 */
package com.torrodex.coach.linkdata.parser

import java.util.Date

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "MEASURES_GOAL")
class MeasuresGoal {

    // Optional
    @field:Element(name = "DATATYPE_ID", required = false)
    var dataTypeId: Short = 0

    // Optional
    @field:Element(name = "STARTED_AT", required = false)
    var date: Date? = null

    // Optional
    @field:Element(name = "GOAL", required = false)
    var goal: Int = 0

    // Optional
    @field:Element(name = "INITIAL", required = false)
    var initial: Int = 0
}
