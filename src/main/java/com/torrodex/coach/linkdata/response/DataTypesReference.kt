/*
 * Binds a RESPONSE whose DATATYPES wrapper holds DATATYPE entries, one DataType per entry.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.DataType
import org.simpleframework.xml.ElementList

class DataTypesReference : LinkDataResponse() {
    /**
     * Starts as an empty list, so reading it before deserialization gives no entries rather than
     * null.
     */
    @field:ElementList(entry = "DATATYPE", name = "DATATYPES")
    var dataTypes: MutableList<DataType> = mutableListOf()
}
