/*
 * Jackson serializer that writes a Date as a string with a colon-separated zone offset such as
 * "+01:00", in the default time zone. From Android N the XXX pattern produces that form directly.
 * Before N the Z pattern gives "+0100", and the colon is inserted by hand.
 */
package com.torrodex.coach.linkdata.transformer

import android.os.Build

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JacksonDateSerializer : StdSerializer<Date>(Date::class.java) {
    companion object {
        const val preNougatPattern = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val nougatPattern = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }

    private val isPreNougat: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    private val format: SimpleDateFormat = if (isPreNougat) {
        SimpleDateFormat(preNougatPattern, Locale.ENGLISH)
    } else {
        SimpleDateFormat(nougatPattern, Locale.ENGLISH)
    }

    override fun serialize(value: Date, gen: JsonGenerator, provider: SerializerProvider) {
        gen.writeString(value.serialize())
    }

    private fun Date.serialize(): String =
        if (isPreNougat) serializePreNougat() else serializeNougat()

    private fun Date.serializeNougat(): String = format.format(this)

    // Insert a colon into the zone offset ("+0100" -> "+01:00")
    private fun Date.serializePreNougat(): String {
        val input = format.format(this)
        // This assumes the string ends in the four offset digits, so the split two characters from
        // the end falls between hours and minutes.
        return input.substring(0, input.length - 1 - 1).plus(":")
            .plus(input.substring(input.length - 1 - 1, input.length))
    }
}
