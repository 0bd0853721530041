/*
 * Reads one highlight object into a tree and builds the matching Highlight2 subtype. BRAND_ID,
 * POSITION and LOCALE are shared by every subtype. The exact RESOURCE_TYPE text picks the subtype,
 * and RESOURCE_ID is passed as its text. Any other type becomes HighlightUnknown, which keeps the
 * raw type string and the JSON form of RESOURCE_ID.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.highlight.Highlight2
import com.torrodex.coach.articles.highlight.HighlightArticle
import com.torrodex.coach.articles.highlight.HighlightDirectory
import com.torrodex.coach.articles.highlight.HighlightProgram
import com.torrodex.coach.articles.highlight.HighlightSimpleDirectory
import com.torrodex.coach.articles.highlight.HighlightSimpleSession
import com.torrodex.coach.articles.highlight.HighlightUnknown
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class ResourceDeserializer : StdDeserializer<Highlight2>(Highlight2::class.java) {

    /**
     * A missing or non-numeric BRAND_ID or POSITION reads as 0. A missing or non-text LOCALE reads
     * as null.
     */
    private fun JsonNode.toTriple() = Triple(path("BRAND_ID").longValue(), path("POSITION").longValue(), path("LOCALE").textValue())

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Highlight2 {
        val node = jp.codec.readTree<JsonNode>(jp)
        val (brandId, position, language) = node.toTriple()
        val field = node["RESOURCE_ID"]
        // Matching is case-sensitive, so "article" falls to HighlightUnknown. A non-text
        // RESOURCE_TYPE gives null and also lands there.
        val resourceType = node["RESOURCE_TYPE"].textValue()
        // Known types take RESOURCE_ID through textValue, which yields null for a numeric id. The
        // unknown branch uses toString instead, so id 42 becomes "42" and text abc becomes
        // "\"abc\"" with its quotes.
        when (resourceType) {
            "SimpleWorkout" -> return HighlightSimpleSession(
                brandId,
                position,
                language,
                field.textValue()
            )
            "SimpleDirectory" -> return HighlightSimpleDirectory(
                brandId,
                position,
                language,
                field.textValue()
            )
            "Article" -> return HighlightArticle(
                brandId,
                position,
                language,
                field.textValue()
            )
            "Directory" -> return HighlightDirectory(
                brandId,
                position,
                language,
                field.textValue()
            )
            "Program" -> return HighlightProgram(
                brandId,
                position,
                language,
                field.textValue()
            )
            else -> return HighlightUnknown(
                brandId,
                position,
                language,
                resourceType,
                field.toString()
            )
        }
    }

    companion object
}
