/*
 * Maps a MEASURES element to Measure objects keyed by each MEASURE entry's unitid attribute.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.Measure
import org.simpleframework.xml.ElementMap

class UserMeasuresResponse : LinkDataResponse() {
    /**
     * When unitid repeats, the later entry replaces the earlier one in the map.
     */
    @field:ElementMap(name = "MEASURES", key = "unitid", attribute = true, inline = false, entry = "MEASURE")
    var measures: MutableMap<Int, Measure> = mutableMapOf()
}
