/*
 * Turns article content blocks from the articles output model into domain DCArticleContent values.
 * convert() reads each block's type tag, casts the block to the matching class and hands it to a
 * private per-class converter, which copies the fields across. Span lists in headers and
 * paragraphs go through a shared list converter that keeps only the span kinds it knows. Uri
 * values become strings, and the rich paragraph image turns into null when its Uri is empty.
 */
package com.torrodex.coach.data.converter.article

import android.net.Uri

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
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentButton
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentHeader
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentIllustration
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentParagraph
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentRichContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentRichParagraph
import com.torrodex.coach.domain.entities.articles.content.span.SpanBasic
import com.torrodex.coach.domain.entities.articles.content.span.SpanBold
import com.torrodex.coach.domain.entities.articles.content.span.SpanItalic
import com.torrodex.coach.domain.entities.articles.content.span.SpanText
import com.torrodex.coach.domain.entities.articles.content.span.SpanUrl

internal object ArticlesContentConverter {

    /**
     * The type tag must match the block's runtime class, or the cast throws ClassCastException.
     * The when has no else branch, so a new ArticleContentType value will not compile until it
     * gets its own branch here.
     */
    fun convert(content: ArticleContent): DCArticleContent {
        return when (content.type) {
            ArticleContentType.HEADER -> (content as Header).convert()
            ArticleContentType.PARAGRAPH -> (content as Paragraph).convert()
            ArticleContentType.RICH_PARAGRAPH -> (content as RichParagraph).convert()
            ArticleContentType.ILLUSTRATION -> (content as Illustration).convert()
            ArticleContentType.RICH_CONTENT -> (content as RichContent).convert()
            ArticleContentType.BUTTON -> (content as Button).convert()
        }
    }

    private fun Illustration.convert() = DCArticleContentIllustration(
        imageUrl = main.toString()
    )

    private fun Header.convert() = DCArticleContentHeader(
        header = header,
        spans = spans.convert()
    )

    private fun Button.convert() = DCArticleContentButton(
        label = label,
        url = url
    )

    private fun Paragraph.convert() = DCArticleContentParagraph(
        text = text,
        spans = spans.convert()
    )

    /**
     * Text and description each keep their own span list, and each list is converted on its own,
     * so offsets stay tied to the string they came with.
     */
    private fun RichParagraph.convert() = DCArticleContentRichParagraph(
        text = text,
        textSpans = textSpans.convert(),
        description = description,
        descriptionSpans = descriptionSpans.convert(),
        imageUrl = imageUrl.toNullableString()
    )

    private fun RichContent.convert() = DCArticleContentRichContent(
        html = html
    )

    /**
     * Returns null instead of a string for Uri.EMPTY, so an absent image reaches the domain as
     * null rather than as the empty Uri's string form.
     */
    private fun Uri.toNullableString() = takeIf { it != Uri.EMPTY }?.toString()

    /**
     * mapNotNull drops spans that convert to null and keeps the order of the rest, so the result
     * can be shorter than the input.
     */
    private fun List<SpanBase>.convert(): List<SpanBasic> = mapNotNull {
        it.convert()
    }

    /**
     * Start and end offsets are copied unchanged, and any other span subtype maps to null and is
     * dropped by the caller. For example, [SpanLink, SpanEm, an unknown span] becomes [SpanUrl,
     * SpanItalic].
     */
    private fun SpanBase.convert(): SpanBasic? = when (this) {
        is SpanLink -> SpanUrl(link.toString(), start, end)
        is SpanLabel -> SpanText(label, start, end)
        is SpanEm -> SpanItalic(start, end)
        is SpanStrong -> SpanBold(start, end)
        else -> null
    }

}
