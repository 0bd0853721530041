/*
 * Reads a TOTALMONTHS wrapper of a RESPONSE, each TOTALMONTH child becoming a TotalMonthItem;
 * TotalMonthResponse handles the single-month form.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.TotalMonthItem
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * <RESPONSE>
 * <META></META>
 * <TOTALMONTHS>
 * <TOTALMONTH ...>
 * ...
 * </TOTALMONTH>
 * <TOTALMONTH ...>
 * ...
 * </TOTALMONTH>
 * </TOTALMONTHS>
 * </RESPONSE>
 */
@Root
class TotalMonthsResponse : LinkDataResponse() {
    /**
     * Unlike most list fields here, this one is a read-only List that stays null until the parser
     * sets it.
     */
    @field:ElementList(name = "TOTALMONTHS", type = TotalMonthItem::class, entry = "TOTALMONTH")
    var months: List<TotalMonthItem>? = null
}
