/*
 * Jackson deserializer for ArticleContent2 that reads the current JSON value into a tree and
 * passes that tree to ArticleContent2.parser, so the parsing rules live in that parser.
 */
package com.torrodex.coach.articles.convert

import com.torrodex.coach.articles.content3.ArticleContent2
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

internal class ArticleDeserializer : StdDeserializer<ArticleContent2>(ArticleContent2::class.java) {
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): ArticleContent2 {
        // Reading the whole tree first consumes every token of the current value, nested objects
        // included, before the parser sees any of it.
        val node = jsonParser.codec.readTree<JsonNode>(jsonParser)
        return ArticleContent2.parser.parse(node)
    }
}
