/*
 * Reads the ACTIVITIES list of a RESPONSE into RawActivityItem entries, one per ACTIVITY child.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.RawActivityItem
import org.simpleframework.xml.ElementList

class UserActivitiesResponse : LinkDataResponse() {
    /**
     * Null until deserialized, so callers must handle a missing list.
     */
    @field:ElementList(entry = "ACTIVITY", name = "ACTIVITIES")
    var activities: ArrayList<RawActivityItem>? = null
}
