/*
 * Reads the STATS element of a RESPONSE as UserStats, with META from the base class.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.UserStats
import org.simpleframework.xml.Element

class UserStatsResponse : LinkDataResponse() {
    @field:Element(name = "STATS")
    var userStats: UserStats? = null
}
