/*
 * Reads a WeekDays value by lowercasing the token text with Locale.ENGLISH and comparing it with
 * each day's rawValue. Text that matches no day yields null instead of an error.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.util.Locale

class WeekDaysDeserializer : StdDeserializer<WeekDays>(WeekDays::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext?): WeekDays? {
        // Lowercasing makes the match case-insensitive. For example, "Monday" becomes "monday" and
        // matches MONDAY only if its rawValue is exactly "monday". Using Locale.ENGLISH keeps the
        // result independent of the device locale.
        return when (parser.text.lowercase(Locale.ENGLISH)) {
            WeekDays.MONDAY.rawValue -> WeekDays.MONDAY
            WeekDays.TUESDAY.rawValue -> WeekDays.TUESDAY
            WeekDays.WEDNESDAY.rawValue -> WeekDays.WEDNESDAY
            WeekDays.THURSDAY.rawValue -> WeekDays.THURSDAY
            WeekDays.FRIDAY.rawValue -> WeekDays.FRIDAY
            WeekDays.SATURDAY.rawValue -> WeekDays.SATURDAY
            WeekDays.SUNDAY.rawValue -> WeekDays.SUNDAY
            else -> null
        }
    }
}
