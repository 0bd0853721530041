/*
 * Turns one highlight JSON object into a Highlight subtype chosen by its RESOURCE_TYPE text. The
 * whole object is read as a tree. parseHighlightBasics pulls out brand id, position and locale
 * first, and then the type string decides which subtype receives the resource id. A type string
 * that is not listed still produces a value, HighlightUnknown, which keeps the raw type and the
 * JSON text of the resource id node.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.highlight.Highlight
import com.torrodex.coach.coaching.output.highlight.HighlightArticle
import com.torrodex.coach.coaching.output.highlight.HighlightDirectory
import com.torrodex.coach.coaching.output.highlight.HighlightProgram
import com.torrodex.coach.coaching.output.highlight.HighlightSimpleDirectory
import com.torrodex.coach.coaching.output.highlight.HighlightSimpleSession
import com.torrodex.coach.coaching.output.highlight.HighlightUnknown
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

internal class HighlightDeserializer : StdDeserializer<Highlight>(Highlight::class.java) {

    /**
     * Type strings are compared exactly and case-sensitively against RESOURCE_TYPE, and the field
     * names are the upper-case keys looked up in each highlight object.
     */
    companion object {
        const val TYPE_SIMPLE_SESSION = "SimpleWorkout"
        const val TYPE_SIMPLE_DIRECTORY = "SimpleDirectory"
        const val TYPE_ARTICLE = "Article"
        const val TYPE_PROGRAM = "Program"
        const val TYPE_DIRECTORY = "Directory"
        const val HIGHLIGHT_BRAND_ID_FIELD = "BRAND_ID"
        const val HIGHLIGHT_POSITION_FIELD = "POSITION"
        const val HIGHLIGHT_LOCALE_FIELD = "LOCALE"
        const val HIGHLIGHT_RESOURCE_ID_FIELD = "RESOURCE_ID"
        const val HIGHLIGHT_RESOURCE_TYPE_FIELD = "RESOURCE_TYPE"
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Highlight {
        // Reading the full tree lets fields be fetched by name in any order, instead of walking
        // tokens in sequence.
        val node = jp.codec.readTree<JsonNode>(jp)

        val (brandId, position, locale) = parseHighlightBasics(node)
        // This is kept as a node rather than text so that the unknown branch can render it
        // whatever its JSON kind; for known types, textValue() gives null when the node is not
        // textual.
        val resourceId = node.get(HIGHLIGHT_RESOURCE_ID_FIELD)
        val resourceType = node.get(HIGHLIGHT_RESOURCE_TYPE_FIELD).textValue()

        // Example: "Article" gives HighlightArticle with id text "abc", while an unlisted "Video"
        // gives HighlightUnknown whose id is toString() of the node, so 42 becomes "42" and "abc"
        // keeps its quotes.
        return when (resourceType) {
            TYPE_SIMPLE_SESSION -> HighlightSimpleSession(brandId, position, locale, resourceId.textValue())
            TYPE_SIMPLE_DIRECTORY -> HighlightSimpleDirectory(brandId, position, locale, resourceId.textValue())
            TYPE_ARTICLE -> HighlightArticle(brandId, position, locale, resourceId.textValue())
            TYPE_PROGRAM -> HighlightProgram(brandId, position, locale, resourceId.textValue())
            TYPE_DIRECTORY -> HighlightDirectory(brandId, position, locale, resourceId.textValue())
            else -> HighlightUnknown(brandId, position, locale, resourceType, resourceId.toString())
        }
    }

    /**
     * The values are destructured by deserialize in the order brand id, position, locale;
     * longValue() gives 0 for a node that is not numeric.
     */
    private fun parseHighlightBasics(node: JsonNode) = Triple(
        node.get(HIGHLIGHT_BRAND_ID_FIELD).longValue(),
        node.get(HIGHLIGHT_POSITION_FIELD).longValue(),
        node.get(HIGHLIGHT_LOCALE_FIELD).textValue()
    )
}
