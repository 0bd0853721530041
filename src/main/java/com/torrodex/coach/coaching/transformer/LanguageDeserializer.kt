/*
 * Reads a string token and lower-cases it using English rules, so "FR" becomes "fr" whatever the
 * device locale is.
 */
package com.torrodex.coach.coaching.transformer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.util.Locale

internal class LanguageDeserializer : StdDeserializer<String>(String::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext) =
        jp.text.lowercase(Locale.ENGLISH)
}
