/*
 * Reads an integer unit code from JSON and maps it to a ValueType: 5 gives DISTANCE, 24 gives
 * DURATION, and any other code gives UNKNOWN.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.ValueType
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class MeasureTypeDeserializer : StdDeserializer<ValueType>(ValueType::class.java) {

    companion object {
        @JsonCreator
        fun fromUnitCode(id: Int): ValueType {
            return when (id) {
                5 ->
                    ValueType.DISTANCE
                24 ->
                    ValueType.DURATION
                else ->
                    ValueType.UNKNOWN
            }
        }
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): ValueType {
        try {
            // An IllegalStateException thrown inside the try has its stack trace printed and is
            // then replaced by an IllegalArgumentException that carries no message.
            return fromUnitCode(jp.intValue)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            throw IllegalArgumentException()
        }
    }

}
