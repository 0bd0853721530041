/*
 * Parses JSON date strings of the form year-month-day hour:minute:second into Date through one
 * formatter shared by every instance and fixed to the US locale and UTC.
 */
package com.torrodex.coach.coaching.transformer

import android.annotation.SuppressLint
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CoachingDateDeserializer : StdDeserializer<Date>(Date::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Date {
        return try {
            // SimpleDateFormat keeps parse state in the instance, and this one is shared through
            // the companion, so concurrent parses are serialized on it.
            synchronized(DATE_FORMAT) { DATE_FORMAT.parse(jp.text) }
        } catch (e: ParseException) {
            // The ParseException is replaced by an IOException with no message, so the failing
            // text is not carried along.
            throw IOException()
        }
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.US)
            .apply {
                // Times in the file are read as UTC wall-clock values whatever the device time
                // zone is.
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }
}
