/*
 * Writes a WeekDays as its rawValue string, or as JSON null when absent. That string is what
 * WeekDaysDeserializer compares against after lowercasing its input.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class WeekDaysSerializer : StdSerializer<WeekDays>(WeekDays::class.java) {
    override fun serialize(weekDays: WeekDays?, generator: JsonGenerator, provider: SerializerProvider?) {
        weekDays?.let { generator.writeString(it.rawValue) } ?: generator.writeNull()
    }
}
