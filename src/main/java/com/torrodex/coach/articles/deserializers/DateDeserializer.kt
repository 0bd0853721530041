/*
 * Parses a JSON text value as a UTC timestamp with one shared SimpleDateFormat. Text that does not
 * match the pattern raises an IOException with no message.
 */
package com.torrodex.coach.articles.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : StdDeserializer<Date>(Date::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Date {
        try {
            // SimpleDateFormat keeps mutable parse state, and this instance is shared by all
            // callers through the companion, so parsing is serialized on it.
            return synchronized(DATE_FORMAT) { DATE_FORMAT.parse(jp.text) }
        } catch (e: ParseException) {

        }
        throw IOException()
    }

    companion object {

        private val DATE_FORMAT = SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.US).apply {
            // Parsed times are read as UTC, whatever the device time zone is.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
