/*
 * Translates article content blocks from the output model into the ArticleContent2 family used
 * elsewhere. convert picks one private builder per block kind from the block's type tag. The
 * header, paragraph and rich paragraph builders also pass their span lists through convertSpans,
 * which maps each span with convertSpan and drops kinds it does not know. URIs become strings
 * along the way, and rich paragraph images go through uriToString so that a missing or empty image
 * ends up as null.
 */
package com.torrodex.coach.articles.converters3

import android.net.Uri
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.ButtonContent
import com.torrodex.coach.articles.content.HeaderContent
import com.torrodex.coach.articles.content.HtmlContent
import com.torrodex.coach.articles.content.IllustrationContent
import com.torrodex.coach.articles.content.ParagraphContent
import com.torrodex.coach.articles.content.RichParagraphContent
import com.torrodex.coach.articles.output.articlecontents.ArticleContent
import com.torrodex.coach.articles.output.articlecontents.ArticleContentType
import com.torrodex.coach.articles.output.articlecontents.Button
import com.torrodex.coach.articles.output.articlecontents.Header
import com.torrodex.coach.articles.output.articlecontents.Illustration
import com.torrodex.coach.articles.output.articlecontents.Paragraph
import com.torrodex.coach.articles.output.articlecontents.RichContent
import com.torrodex.coach.articles.output.articlecontents.RichParagraph
import com.torrodex.coach.articles.output.articlecontents.SpanBase
import com.torrodex.coach.articles.output.articlecontents.SpanEm
import com.torrodex.coach.articles.output.articlecontents.SpanLabel
import com.torrodex.coach.articles.output.articlecontents.SpanLink
import com.torrodex.coach.articles.output.articlecontents.SpanStrong
import com.torrodex.coach.articles.span.ArticleSpan
import com.torrodex.coach.articles.span.ArticleSpanEm
import com.torrodex.coach.articles.span.ArticleSpanLabel
import com.torrodex.coach.articles.span.ArticleSpanLink
import com.torrodex.coach.articles.span.ArticleSpanStrong

internal object ArticleContentConverter {

    /**
     * The when covers every ArticleContentType, so adding a type forces a new branch here. Each
     * branch casts according to the type tag, so a block whose tag does not match its runtime
     * class fails with ClassCastException.
     */
    fun convert(content: ArticleContent): ArticleContent2 {
        return when (content.type) {
            ArticleContentType.HEADER -> convertHeader(content as Header)
            ArticleContentType.PARAGRAPH -> convertParagraph(content as Paragraph)
            ArticleContentType.RICH_PARAGRAPH -> convertRichParagraph(content as RichParagraph)
            ArticleContentType.ILLUSTRATION -> convertIllustration(content as Illustration)
            ArticleContentType.RICH_CONTENT -> convertRichContent(content as RichContent)
            ArticleContentType.BUTTON -> convertButton(content as Button)
        }
    }

    private fun convertHeader(header: Header) = HeaderContent(header.header, convertSpans(header.spans))
    private fun convertParagraph(paragraph: Paragraph) = ParagraphContent(paragraph.text, convertSpans(paragraph.spans))
    private fun convertRichContent(richParagraph: RichContent) = HtmlContent(richParagraph.html)
    private fun convertButton(buttonContent: Button) = ButtonContent(buttonContent.label, buttonContent.url)
    /**
     * Only the main image is carried over, as its string form; the other illustration fields are
     * not used.
     */
    private fun convertIllustration(illustration: Illustration) = IllustrationContent(illustration.main.toString())
    private fun convertRichParagraph(richParagraph: RichParagraph): RichParagraphContent {
        return RichParagraphContent(
            richParagraph.text,
            convertSpans(richParagraph.textSpans),
            richParagraph.description,
            convertSpans(richParagraph.descriptionSpans),
            uriToString(richParagraph.imageUrl)
        )
    }

    /**
     * Offsets are copied unchanged and order is preserved. An empty input gives an empty list, and
     * so does a list that holds only unknown span kinds.
     */
    private fun convertSpans(spans: List<SpanBase>): List<ArticleSpan> {
        val result = mutableListOf<ArticleSpan>()
        spans.mapNotNullTo(result) { convertSpan(it) }
        return result
    }

    private fun convertSpan(base: SpanBase): ArticleSpan? {
        // Checks run top to bottom, so a span that matches more than one branch takes the earlier
        // one. Any other SpanBase returns null and convertSpans drops it.
        return when {
            base is SpanLink -> ArticleSpanLink(base.link.toString(), base.start, base.end)
            base is SpanLabel -> ArticleSpanLabel(base.label, base.start, base.end)
            base is SpanEm -> ArticleSpanEm(base.start, base.end)
            base is SpanStrong -> ArticleSpanStrong(base.start, base.end)
            else -> null
        }
    }

    /**
     * Both null and Uri.EMPTY map to null, so callers get a single marker for no image.
     */
    private fun uriToString(uri: Uri?): String? {
        return if (uri == null || uri == Uri.EMPTY) null else uri.toString()
    }
}
