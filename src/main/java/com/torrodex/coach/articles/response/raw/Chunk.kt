/*
 * Reads the typed JSON fragments of a document into a tree of Chunk objects. parse dispatches on
 * the type field. Text-like types become a TextChunk, and structured text is split into blocks by
 * parseBlock and their spans by parseSpan. Groups and slice zones recurse through parseFragments
 * and parse, and any other type falls through to parseLink. A fragment of unknown type, or one
 * without a value, gives null, and parseFragments leaves it out of its map. A link gives its
 * address through getUrl, and a document link needs a resolver from the caller.
 */
package com.torrodex.coach.articles.response.raw

import com.fasterxml.jackson.databind.JsonNode

/**
 * One typed fragment of a document of the articles server ({"type": …, "value": …}).
 */
sealed class Chunk {

    class TextChunk(val value: String) : Chunk()

    class EmbedChunk(val html: String) : Chunk()

    class ImageChunk(private val views: Map<String, View>) : Chunk() {
        class View(val url: String)

        /** "main" is the image itself, other names its other crops. */
        fun getView(name: String): View? = views[name]
    }

    class GroupChunk(val docs: List<GroupDoc>) : Chunk()

    class SliceZoneChunk(val slices: List<Slice>) : Chunk() {
        /**
         * value is null when the slice has no value field or when parse cannot read its type.
         */
        class Slice(val sliceType: String, val value: Chunk?)
    }

    abstract class LinkChunk : Chunk() {
        /** The address the link opens; a document link has none without a resolver. */
        abstract fun getUrl(resolver: ((DocumentLinkChunk) -> String)?): String
    }

    class WebLinkChunk(val url: String) : LinkChunk() {
        override fun getUrl(resolver: ((DocumentLinkChunk) -> String)?) = url
    }

    class DocumentLinkChunk(val id: String, val type: String, val slug: String, val uid: String?) : LinkChunk() {
        override fun getUrl(resolver: ((DocumentLinkChunk) -> String)?) = resolver?.invoke(this) ?: ""
    }

    class StructuredTextChunk(val blocks: List<Block>) : Chunk() {

        sealed class Block {
            open class Text(val type: String, val text: String, val spans: List<Span>) : Block()

            /**
             * Because it is a Text, a list item passes the filterIsInstance<Block.Text>()
             * look-ups; its type stays list-item or o-list-item, so title and firstParagraph never
             * pick it.
             */
            class ListItem(type: String, text: String, spans: List<Span>, val ordered: Boolean) : Text(type, text, spans) {
                /** "1. ", "2. "… for a numbered list, a bullet otherwise. */
                fun createMarker(index: Int): String = if (ordered) "$index. " else "• "
            }

            class Image(val url: String) : Block()
        }

        abstract class Span(val start: Int, val end: Int) {
            class Em(start: Int, end: Int) : Span(start, end)
            class Strong(start: Int, end: Int) : Span(start, end)
            class Hyperlink(start: Int, end: Int, val link: LinkChunk) : Span(start, end)
            class Label(start: Int, end: Int, val label: String) : Span(start, end)
        }

        /** The first heading. */
        val title: Block.Text? get() = blocks.filterIsInstance<Block.Text>().firstOrNull { it.type.startsWith("heading") }

        /** The first paragraph. */
        val firstParagraph: Block.Text? get() = blocks.filterIsInstance<Block.Text>().firstOrNull { it.type == "paragraph" }
    }

    companion object {

        /** Reads one fragment; a type this app doesn't show gives null. */
        fun parse(node: JsonNode): Chunk? {
            // A fragment without a value is dropped whatever its type, so parseLink is not reached
            // for it.
            val value = node["value"] ?: return null
            return when (node["type"]?.asText()) {
                "Text", "Select", "Color", "Date", "Number" -> TextChunk(value.asText())
                "StructuredText" -> StructuredTextChunk(value.mapNotNull { parseBlock(it) })
                "Image" -> ImageChunk(buildMap {
                    // The main image is read from value.main.url; if it has no url, no main view
                    // is stored.
                    value["main"]?.get("url")?.let { put("main", ImageChunk.View(it.asText())) }
                    // Each named view that has a url is added under its own name; a view named
                    // main would replace the one put above, because put overwrites.
                    value["views"]?.fields()?.forEach { (name, view) -> view["url"]?.let { put(name, ImageChunk.View(it.asText())) } }
                })
                "Embed" -> EmbedChunk(value["oembed"]?.get("html")?.asText() ?: "")
                "Group" -> GroupChunk(value.map { GroupDoc(parseFragments(it)) })
                "SliceZone" -> SliceZoneChunk(value.map { slice ->
                    SliceZoneChunk.Slice(slice["slice_type"]?.asText() ?: "", slice["value"]?.let { parse(it) })
                })
                else -> parseLink(node)
            }
        }

        /**
         * Keeps only the fragments that parse could read; e.g. a title Text and a field of unknown
         * type give a map holding just title.
         */
        fun parseFragments(node: JsonNode): Map<String, Chunk> = buildMap {
            node.fields().forEach { (name, fragment) -> parse(fragment)?.let { put(name, it) } }
        }

        private fun parseLink(node: JsonNode): LinkChunk? {
            val value = node["value"]
            // Image and file links are read like web links: value.url, else value.image.url, else
            // an empty string.
            return when (node["type"]?.asText()) {
                "Link.web", "Link.image", "Link.file" -> WebLinkChunk(value["url"]?.asText() ?: value["image"]?.get("url")?.asText() ?: "")
                "Link.document" -> value["document"]?.let {
                    // A missing id, type or slug becomes an empty string, while a missing uid
                    // stays null.
                    DocumentLinkChunk(it["id"]?.asText() ?: "", it["type"]?.asText() ?: "", it["slug"]?.asText() ?: "", it["uid"]?.asText())
                }
                else -> null
            }
        }

        private fun parseBlock(node: JsonNode): StructuredTextChunk.Block? {
            // A block without a type is dropped from the structured text.
            val type = node["type"]?.asText() ?: return null
            // An image block keeps only its url; its text and spans are not read.
            if (type == "image") return StructuredTextChunk.Block.Image(node["url"]?.asText() ?: "")
            val text = node["text"]?.asText() ?: ""
            // Spans that parseSpan cannot read are dropped, and the rest stay in their order.
            val spans = node["spans"]?.mapNotNull { parseSpan(it) } ?: emptyList()
            // list-item gives a bullet item and o-list-item a numbered one; any other type, e.g.
            // heading1 or paragraph, stays a plain Text block.
            return when (type) {
                "list-item" -> StructuredTextChunk.Block.ListItem(type, text, spans, false)
                "o-list-item" -> StructuredTextChunk.Block.ListItem(type, text, spans, true)
                else -> StructuredTextChunk.Block.Text(type, text, spans)
            }
        }

        private fun parseSpan(node: JsonNode): StructuredTextChunk.Span? {
            // A span that lacks start or end is dropped.
            val start = node["start"]?.asInt() ?: return null
            val end = node["end"]?.asInt() ?: return null
            val data = node["data"]
            return when (node["type"]?.asText()) {
                "em" -> StructuredTextChunk.Span.Em(start, end)
                "strong" -> StructuredTextChunk.Span.Strong(start, end)
                "hyperlink" -> data?.let { parseLink(it) }?.let { StructuredTextChunk.Span.Hyperlink(start, end, it) }
                "label" -> StructuredTextChunk.Span.Label(start, end, data?.get("label")?.asText() ?: "")
                else -> null
            }
        }
    }
}
