package com.torrodex.coach.articles.login2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.util.Date

/**
 * Custom serializer for handling Date objects as ISO format strings (yyyy-MM-dd).
 *
 * Implements [KSerializer] to provide custom serialization logic that:
 * - Serializes Date objects to ISO date strings ("yyyy-MM-dd")
 * - Deserializes ISO date strings back to Date objects
 * - Handles null values and parsing errors gracefully
 */
object BirthdateSerializer : KSerializer<Date?> {

    override fun serialize(encoder: Encoder, value: Date?) {
        // A null date is written as an empty string, which decodes back to null.
        if (value == null) {
            encoder.encodeString("")
            return
        }
        value.let {
            // Uses the shared file-level formatter, in the default time zone. Only the calendar
            // day is kept, as "yyyy-MM-dd".
            val serialized = isoDateFormat.format(it)
            encoder.encodeString(serialized)
        }
    }

    override fun deserialize(decoder: Decoder): Date? {
        val string = decoder.decodeString()
        return if (string != null) {
            var date: Date? = null
            string.let {
                try {
                    // A malformed string leaves date null, so decoding never throws on bad input.
                    // Leniency and trailing text apply as with any SimpleDateFormat parse.
                    date = isoDateFormat.parse(string)
                } catch (e: ParseException) {
                    // Unparseable dates decode as null
                }
            }
            date
        } else {
            null
        }
    }

    /**
     * Defines the serialized form of Date as a primitive string type.
     *
     * @return Descriptor for serialization of Date objects
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("birthdate", PrimitiveKind.STRING)
}
