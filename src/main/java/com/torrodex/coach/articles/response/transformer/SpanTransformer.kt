/*
 * Converts one raw structured-text span into an output span. Its range is shifted by the position
 * where its block starts in the joined text that ArticleTransformer builds.
 */
package com.torrodex.coach.articles.response.transformer

import android.net.Uri

import com.torrodex.coach.articles.output.articlecontents.SpanBase
import com.torrodex.coach.articles.output.articlecontents.SpanEm
import com.torrodex.coach.articles.output.articlecontents.SpanLabel
import com.torrodex.coach.articles.output.articlecontents.SpanLink
import com.torrodex.coach.articles.output.articlecontents.SpanStrong
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk.Span
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk.Span.Em
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk.Span.Hyperlink
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk.Span.Label
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk.Span.Strong

internal class SpanTransformer {
    companion object {
        internal fun transform(input: Span, offset: Int): SpanBase? {
            // Both ends move by the same offset, so the span keeps its length: a span from 0 to 5
            // in a block starting at offset 4 becomes 4 to 9.
            val start = input.start + offset
            val end = input.end + offset
            // Span types other than the four matched below give null, which the caller drops
            // instead of failing the text.
            return when (input) {
                is Em -> SpanEm(start, end)
                is Strong -> SpanStrong(start, end)
                is Hyperlink -> SpanLink(start, end, Uri.parse(input.link.getUrl(null)))
                is Label -> SpanLabel(start, end, input.label)
                else -> run { null }
            }
        }
    }

}
