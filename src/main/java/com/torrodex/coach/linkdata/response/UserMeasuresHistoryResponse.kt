/*
 * Holds measure history grouped by integer key into lists of Measure, built by
 * MeasureHistoryConverter rather than by field annotations.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.Measure
import com.torrodex.coach.linkdata.transformer.MeasureHistoryConverter
import org.simpleframework.xml.Root
import org.simpleframework.xml.convert.Convert

@Convert(MeasureHistoryConverter::class)
@Root(name = "MEASURES")
class UserMeasuresHistoryResponse : LinkDataResponse() {
    // Not annotated: filled by MeasureHistoryConverter
    var measures: MutableMap<Int, MutableList<Measure>> = mutableMapOf()
}
