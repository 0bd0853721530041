package com.torrodex.coach.articles.response.raw

/**
 * Named fragments of a document or of a group item, with typed look-ups; a missing fragment or
 * one of another type gives null.
 */
abstract class WithFragments {
    abstract val fragments: Map<String, Chunk>

    fun getStructuredText(name: String): Chunk.StructuredTextChunk? = fragments[name] as? Chunk.StructuredTextChunk

    fun getImage(name: String): Chunk.ImageChunk? = fragments[name] as? Chunk.ImageChunk

    /** A slice zone with no slices when the fragment is missing. */
    fun getSliceZone(name: String): Chunk.SliceZoneChunk = fragments[name] as? Chunk.SliceZoneChunk ?: Chunk.SliceZoneChunk(emptyList())

    /** Plain text of a text fragment, or the text of a structured text's blocks. */
    fun getText(name: String): String = when (val chunk = fragments[name]) {
        is Chunk.TextChunk -> chunk.value
        is Chunk.StructuredTextChunk -> chunk.blocks.filterIsInstance<Chunk.StructuredTextChunk.Block.Text>().joinToString("\n") { it.text }
        else -> ""
    }

    /** Throws when the fragment is not a link. */
    fun getLink(name: String): Chunk.LinkChunk = fragments[name] as Chunk.LinkChunk
}
