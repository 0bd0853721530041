/*
 * Binds a bare SPORTS list with no RESPONSE wrapper or META, because it does not extend
 * LinkDataResponse.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.Sport
import org.simpleframework.xml.ElementList

/**
 * <SPORTS>
 *     <SPORT ...></SPORT>
 *     <SPORT ...></SPORT>
 * </SPORTS>
 */
class SportsReference {
    /**
     * Each SPORT child becomes one Sport entry, in document order.
     */
    @field:ElementList(entry = "SPORT", name = "SPORTS")
    var sports: MutableList<Sport> = mutableListOf()
}
