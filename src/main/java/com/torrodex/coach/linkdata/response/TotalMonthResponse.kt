/*
 * Reads the single TOTALMONTH element of a RESPONSE as one TotalMonthItem, with META from the base
 * class.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.TotalMonthItem
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * <RESPONSE>
 * <META></META>
 * <TOTALMONTH ...>
 * ...
 * </TOTALMONTH>
 * </RESPONSE>
 */
@Root
class TotalMonthResponse : LinkDataResponse() {
    /**
     * The type argument names TotalMonthItem explicitly, matching the declared field type.
     */
    @field:Element(name = "TOTALMONTH", type = TotalMonthItem::class)
    var month: TotalMonthItem? = null
}
