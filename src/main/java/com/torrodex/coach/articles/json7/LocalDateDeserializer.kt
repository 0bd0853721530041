/*
 * Parses the token text into a Joda LocalDate with LocalDate.parse. Text that does not parse
 * throws.
 */
package com.torrodex.coach.articles.json7

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import org.joda.time.LocalDate

class LocalDateDeserializer :
    StdDeserializer<LocalDate>(LocalDate::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LocalDate =
        LocalDate.parse(p.text)

}
