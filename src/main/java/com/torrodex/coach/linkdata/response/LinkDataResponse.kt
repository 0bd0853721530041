package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.Meta
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Base class of the XML responses.
 *
 * <RESPONSE>
 *   <META>...</META>
 * </RESPONSE>
 */
@Root(name = "RESPONSE", strict = false)
open class LinkDataResponse {
    /**
     * META is required by default, so a subclass response without META fails to parse.
     */
    @field:Element(name = "META")
    var meta: Meta? = null
}
