/*
 * One measurement sample: a required elapsed_time attribute plus optional inline VALUE entries
 * keyed by their id attribute.
 */
package com.torrodex.coach.linkdata.parser

import java.util.HashMap

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementMap

class ActivityMeasure {

    @field:Attribute(name = "elapsed_time")
    var elapsedTime: Long = 0.toLong()

    /**
     * Missing VALUE entries leave this map empty.
     */
    @field:ElementMap(entry = "VALUE", key = "id", inline = true, attribute = true, required = false)
    var values: HashMap<Short, Int> = HashMap()
}
