/*
 * Writes a Joda DateTime as a formatted string, the counterpart of DateTimeDeserializer.
 */
package com.torrodex.coach.articles.json7

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import org.joda.time.DateTime

class DateTimeSerializer :
    StdSerializer<DateTime>(DateTime::class.java) {

    override fun serialize(time: DateTime?, generator: JsonGenerator, provider: SerializerProvider) {
        // The pattern drops milliseconds and, through ZZ, writes the offset with a colon, such as
        // +02:00. A null time is passed on as a null string.
        generator.writeString(time?.toString("yyyy-MM-dd'T'HH:mm:ssZZ"))
    }

    companion object {
    }

}
