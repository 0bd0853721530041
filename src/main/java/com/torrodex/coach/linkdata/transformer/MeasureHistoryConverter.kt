/*
 * Reads a measure history element by walking its children: each MEASURE child's unitid attribute
 * becomes a key, and every element nested under that MEASURE is deserialized into a Measure by the
 * shared LinkDataSerializer and collected into the list stored for that key. Children with other
 * names are skipped but still consumed.
 */
package com.torrodex.coach.linkdata.transformer

import com.torrodex.coach.linkdata.LinkDataSerializer
import com.torrodex.coach.linkdata.parser.Measure
import com.torrodex.coach.linkdata.response.UserMeasuresHistoryResponse
import org.simpleframework.xml.convert.Converter
import org.simpleframework.xml.stream.InputNode
import org.simpleframework.xml.stream.OutputNode

/**
 * Converts measure history, grouping measures by their unit identifier
 */
class MeasureHistoryConverter : Converter<UserMeasuresHistoryResponse> {

    override fun write(node: OutputNode?, value: UserMeasuresHistoryResponse?) {
        throw RuntimeException("not implemented")
    }

    override fun read(node: InputNode): UserMeasuresHistoryResponse? {
        var measureFieldNode = node.next
        val response = UserMeasuresHistoryResponse()
        while (measureFieldNode != null) {
            if (measureFieldNode.name == MEASURE_NAME) {
                // A missing unitid attribute or a value that is not an integer throws and ends the
                // whole read.
                val measuresKey = measureFieldNode.getAttribute(MEASURE_ID_ATTR).value.toInt()
                val measuresList = ArrayList<Measure>()
                var measureValueFieldNode = measureFieldNode.next
                while (measureValueFieldNode != null) {
                    // Every nested child is read as a Measure, whatever its element name.
                    measuresList.add(LinkDataSerializer.serializer.read(Measure::class.java, measureValueFieldNode))
                    measureValueFieldNode = measureFieldNode.next
                }
                // A later MEASURE with the same unitid replaces the list stored by an earlier one.
                response.measures[measuresKey] = measuresList
            }
            measureFieldNode = node.next
        }
        return response
    }

    companion object {
        private val MEASURE_ID_ATTR = "unitid"
        private val MEASURE_NAME = "MEASURE"
        private val VALUE_NAME = "VALUE"
    }
}
