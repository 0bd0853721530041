/*
 * Same ACTIVITY element as the other activity responses, but here it is bound to ActivityFull.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.ActivityFull
import org.simpleframework.xml.Element

class ActivityResponse : LinkDataResponse() {
    @field:Element(name = "ACTIVITY")
    var activity: ActivityFull? = null
}
