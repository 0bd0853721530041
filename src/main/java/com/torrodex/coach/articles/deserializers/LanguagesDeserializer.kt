/*
 * Reads the whole value as a tree and walks its LANGUAGES object. Each field key becomes a map
 * key. That field's LANGUAGE array has every element deserialized as a Highlight2 through the
 * context, so the registered ResourceDeserializer handles it. The lists are collected into a
 * LanguageMap.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.highlight.Highlight2
import com.torrodex.coach.articles.highlight.LanguageMap
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class LanguagesDeserializer : StdDeserializer<LanguageMap>(LanguageMap::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): LanguageMap {
        val result = HashMap<String, MutableList<Highlight2>>()
        // A missing LANGUAGES field leaves node null, which yields an empty map.
        val node = jp.codec.readTree<JsonNode>(jp)["LANGUAGES"]
        val languageNodes = node?.fields()
        while (languageNodes != null && languageNodes.hasNext()) {
            val languageNode = languageNodes.next()
            val locale = languageNode.key
            val languageResourceValues: JsonNode? = languageNode.value["LANGUAGE"]
            // A key whose LANGUAGE is absent or not an array gets no entry at all, rather than an
            // empty list.
            if (languageResourceValues != null && languageResourceValues.isArray) {
                val highlights = ArrayList<Highlight2>(10)
                val languageResources = languageResourceValues.iterator()
                while(languageResources.hasNext()){
                    // traverse with the parser's codec makes the nested read use this mapper's
                    // registered deserializers.
                    val highlight = ctxt.readValue(languageResources.next().traverse(ctxt.parser.codec), Highlight2::class.java)
                    highlights.add(highlight)
                }
                result[locale] = highlights
            }
        }
        return LanguageMap(result)
    }

    companion object
}
