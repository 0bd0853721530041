/*
 * Reads the ACTIVITY element of a RESPONSE as an ActivityDataStream; the META element is inherited
 * from LinkDataResponse.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.ActivityDataStream
import org.simpleframework.xml.Element

class ActivityDataStreamsResponse : LinkDataResponse() {
    @field:Element(name = "ACTIVITY")
    var activity: ActivityDataStream? = null
}
