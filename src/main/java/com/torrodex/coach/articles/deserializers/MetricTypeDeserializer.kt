/*
 * Maps an integer type code read from JSON to a DataType: 175, 1, 6 and 176 each select one fixed
 * value, and any other code gives UNKNOWN.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.DataType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class MetricTypeDeserializer : StdDeserializer<DataType>(DataType::class.java) {

    companion object {

        fun fromTypeCode(id: Int): DataType {
            return when (id) {
                175 ->
                    DataType.MAXIMUM_AEROBIC_SPEED
                1 ->
                    DataType.BPM_ABSOLUTE_VALUES
                6 ->
                    DataType.SPEED_ABSOLUTE_VALUES
                176 ->
                    DataType.BPM_RELATIVE_VALUES
                else ->
                    DataType.UNKNOWN
            }
        }

    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): DataType {
        try {
            // An IllegalStateException thrown inside the try is replaced by an
            // IllegalArgumentException that carries no message.
            return fromTypeCode(jp.intValue)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException()
        }
    }

}
