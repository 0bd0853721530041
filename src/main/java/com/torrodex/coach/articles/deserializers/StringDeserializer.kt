/*
 * Handles every String property read through ApiObjectMapper. It reads the value as a tree and
 * returns its text. Values of fields named exactly LANG or LANGUAGE are lowercased with the
 * English locale.
 */
package com.torrodex.coach.articles.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.TextNode
import java.util.Locale

internal class StringDeserializer : StdDeserializer<String>(String::class.java) {

    private fun String.toLowerEnglish() = lowercase(Locale.ENGLISH)

    override fun deserialize(parser: JsonParser?, ctxt: DeserializationContext?): String {
        var node = parser?.codec?.readTree<JsonNode>(parser)
        if (node == null) {
            // With no parser or tree, the value is treated as empty text.
            node = TextNode.valueOf("")
        }
        // The field-name match is case-sensitive, so "lang" is returned unchanged.
        return when (parser?.currentName) {
            "LANG", "LANGUAGE" -> node.textValue().toLowerEnglish()
            else -> node.textValue()
        }

    }
}
