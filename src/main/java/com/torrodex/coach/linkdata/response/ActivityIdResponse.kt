/*
 * Reads the ACTIVITY element of a RESPONSE as an ActivityId, with META read by the base class.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.ActivityId
import org.simpleframework.xml.Element

class ActivityIdResponse : LinkDataResponse() {
    @field:Element(name = "ACTIVITY")
    var activity: ActivityId? = null
}
