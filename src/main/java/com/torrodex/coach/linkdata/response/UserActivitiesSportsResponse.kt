/*
 * Reads SPORTS into a map from each SPORT entry's id attribute to its integer text, so <SPORT
 * id="3">12</SPORT> yields 3 to 12.
 */
package com.torrodex.coach.linkdata.response

import org.simpleframework.xml.ElementMap

class UserActivitiesSportsResponse : LinkDataResponse() {
    @field:ElementMap(name = "SPORTS", key = "id", attribute = true, inline = false, entry = "SPORT")
    var sports: MutableMap<Int, Int> = mutableMapOf()
}
