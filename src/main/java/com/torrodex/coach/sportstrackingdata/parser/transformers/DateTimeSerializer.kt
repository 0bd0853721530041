/*
 * Writes a Joda DateTime to JSON as a string in one fixed pattern, for use as a Jackson
 * serializer.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import org.joda.time.DateTime

internal class DateTimeSerializer : StdSerializer<DateTime>(DateTime::class.java) {
    override fun serialize(value: DateTime?, generator: JsonGenerator, provider: SerializerProvider?) {
        // A null DateTime reaches writeString as a null string instead of throwing.
        generator.writeString(value?.toString(pattern))
    }

    companion object {
        /**
         * The quoted T is a literal and ZZ prints the zone offset with a colon, e.g.
         * 2020-03-01T10:15:00+01:00.
         */
        const val pattern: String = "yyyy-MM-dd'T'HH:mm:ssZZ"
    }
}
