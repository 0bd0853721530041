/*
 * Maps a numeric data-type id to ValueType. findById returns DISTANCE for 5, DURATION for 24 and
 * UNKNOWN for every other value, and deserialize reads the current token with intValue before
 * handing it to findById.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.ValueType
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class ValueTypeDeserializer : StdDeserializer<ValueType>(ValueType::class.java) {

    private object Constants {
        const val DATATYPE_ID_DURATION = 24
        const val DATATYPE_ID_DISTANCE = 5
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): ValueType =
        try {
            // A float token such as 24.7 is truncated by intValue to 24, so it still gives
            // DURATION.
            findById(jp.intValue)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            throw IllegalArgumentException()
        }

    companion object {

        @JsonCreator
        fun findById(id: Int) = when (id) {
            Constants.DATATYPE_ID_DISTANCE -> ValueType.DISTANCE
            Constants.DATATYPE_ID_DURATION -> ValueType.DURATION
            else -> ValueType.UNKNOWN
        }
    }
}
