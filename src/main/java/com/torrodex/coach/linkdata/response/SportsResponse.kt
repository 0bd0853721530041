package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.Sport
import org.simpleframework.xml.ElementList

/**
 * <RESPONSE>
 *     <META></META>
 *     <SPORTS>
 *         <SPORT ...></SPORT>
 *         <SPORT ...></SPORT>
 *     </SPORTS>
 * </RESPONSE>
 */
class SportsResponse: LinkDataResponse() {
    /**
     * This is the same SPORTS/SPORT layout as SportsReference, read alongside the inherited META.
     */
    @field:ElementList(entry = "SPORT", name = "SPORTS")
    var sports: MutableList<Sport> = mutableListOf()
}
