/*
 * Binds a user's stats: the USER element, a SPORTS list of integers, and TOTALS, where each
 * TOTAL_DATATYPE entry's datatype_id attribute keys its numeric total.
 */
package com.torrodex.coach.linkdata.parser

import java.util.ArrayList
import java.util.HashMap

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementMap

class UserStats {

    @field:Element(name = "USER")
    var user: User? = null

    @field:ElementList(name = "SPORTS")
    var sports: List<Int> = ArrayList()

    @field:ElementMap(entry = "TOTAL_DATATYPE", key = "datatype_id", name = "TOTALS", attribute = true)
    var totals: Map<Short, Double> = HashMap()
}
