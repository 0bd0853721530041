/*
 * Builds a Document from one JSON result of the articles server. Jackson hands the whole node to
 * parse, which reads the ids, tags and slugs. It parses only the fields under data.<type> into
 * fragments, so type article reads data.article. Each fragment key is then prefixed with that
 * type.
 */
package com.torrodex.coach.articles.response.raw

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.databind.JsonNode

/**
 * One document of the articles server: its ids, tags and slugs, and its fragments keyed
 * "<document type>.<field>" (e.g. "article.title").
 */
class Document(
    val id: String,
    val uid: String,
    val type: String,
    val tags: List<String>,
    val slugs: List<String>,
    override val fragments: Map<String, Chunk>
) : WithFragments() {

    companion object {
        @JvmStatic
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        fun parse(node: JsonNode): Document {
            val type = node["type"]?.asText() ?: ""
            val data = node["data"]?.get(type)
            // Missing fields become empty strings or empty lists, and a JSON null uid becomes an
            // empty string rather than the text null that asText would give.
            return Document(
                id = node["id"]?.asText() ?: "",
                uid = node["uid"]?.takeUnless { it.isNull }?.asText() ?: "",
                type = type,
                tags = node["tags"]?.map { it.asText() } ?: emptyList(),
                slugs = node["slugs"]?.map { it.asText() } ?: emptyList(),
                fragments = data?.let { Chunk.parseFragments(it) }?.mapKeys { "$type.${it.key}" } ?: emptyMap()
            )
        }
    }
}
