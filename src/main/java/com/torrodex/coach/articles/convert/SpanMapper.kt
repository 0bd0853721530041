package com.torrodex.coach.articles.convert

import android.net.Uri
import com.torrodex.coach.articles.content.body.nodes.SpanNode
import com.torrodex.coach.articles.output.articlecontents.SpanBase
import com.torrodex.coach.articles.output.articlecontents.SpanEm
import com.torrodex.coach.articles.output.articlecontents.SpanLabel
import com.torrodex.coach.articles.output.articlecontents.SpanLink
import com.torrodex.coach.articles.output.articlecontents.SpanStrong

/**
 * Maps spans from [SpanNode] to [SpanBase] (internal format).
 */
object SpanMapper {

    /**
     * Converts a [SpanNode] to a [SpanBase] using the provided [offset] to adjust the start and end offsets.
     *
     * @param input The [SpanNode] object to be converted.
     * @param offset The offset to be added to the start and end offsets of the span.
     * @return The [SpanBase] representing the converted span.
     */
    fun toSpan(input: SpanNode, offset: Int): SpanBase? {
        // Both ends shift by the same offset. A span of 2..5 with offset 10 becomes 12..15, and
        // the sum is not checked for Int overflow.
        val start = input.start + offset
        val end = input.end + offset

        // Only Strong, Em, Link and Label are mapped. Any other span kind yields null, so callers
        // must expect and skip it.
        return when (input) {
            /**
             * Converts a [SpanNode.Strong] to a [SpanStrong].
             */
            is SpanNode.Strong -> SpanStrong(
                    start = start,
                    end = end,
            )
            /**
             * Converts a [SpanNode.Em] to a [SpanEm].
             */
            is SpanNode.Em -> SpanEm(
                    start = start,
                    end = end,
            )
            /**
             * Converts a [SpanNode.Link] to a [SpanLink].
             */
            is SpanNode.Link -> SpanLink(
                    start = start,
                    end = end,
                    url = Uri.parse(input.link.getUrl(null)),
            )
            /**
             * Converts a [SpanNode.Label] to a [SpanLabel].
             */
            is SpanNode.Label -> SpanLabel(
                    start = start,
                    end = end,
                    text = input.text,
            )
            /**
             * Returns `null` for unsupported span types.
             */
            else -> null
        }
    }
}
