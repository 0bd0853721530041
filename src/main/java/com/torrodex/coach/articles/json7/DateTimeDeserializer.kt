/*
 * Parses the token text into a Joda DateTime with DateTime.parse and its default ISO parser. A
 * malformed string throws rather than giving a fallback value.
 */
package com.torrodex.coach.articles.json7

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import org.joda.time.DateTime

class DateTimeDeserializer :
    StdDeserializer<DateTime>(DateTime::class.java) {

    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): DateTime {
        return DateTime.parse(parser.text)
    }

}
