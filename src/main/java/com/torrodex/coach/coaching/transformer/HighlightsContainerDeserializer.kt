/*
 * Builds a HighlightsContainer that maps each language key under LANGUAGES to its list of
 * highlights. Each entry's LANGUAGE array is handed element by element back to Jackson as
 * Highlight, so whichever deserializer is registered for Highlight does the work for each item.
 * Languages without an array are left out.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.highlight.Highlight
import com.torrodex.coach.coaching.output.highlight.HighlightsContainer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

internal class HighlightsContainerDeserializer : StdDeserializer<HighlightsContainer>(HighlightsContainer::class.java) {

    companion object {
        const val ROOT_NAME = "LANGUAGES"
        const val ASSOCIATED_ARRAY_VALUE = "LANGUAGE"
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): HighlightsContainer {
        val highlights = HashMap<String, List<Highlight>>()
        // get returns null when LANGUAGES is absent, so the let below is skipped and an empty map
        // is returned.
        val node = jp.codec.readTree<JsonNode>(jp).get(ROOT_NAME)
        node?.fields()?.let { fieldIterator ->
            while (fieldIterator.hasNext()) {
                val next = fieldIterator.next()
                val fieldLanguage = next.key
                // Example: {"LANGUAGES":{"fr":{"LANGUAGE":[{…},{…}]}}} yields key "fr" with two
                // highlights, and a LANGUAGE value that is missing or not an array adds no key.
                val arrayValue = next.value.get(ASSOCIATED_ARRAY_VALUE)
                if (arrayValue != null && arrayValue.isArray) {
                    // Each element gets its own parser from the context's codec, so ctxt.readValue
                    // dispatches through the registered Highlight deserializer.
                    highlights[fieldLanguage] =
                        arrayValue.map { ctxt.readValue(it.traverse(ctxt.parser.codec), Highlight::class.java) }
                }
            }

        }

        return HighlightsContainer(highlights)
    }
}
