/*
 * Turns raw documents into Article models and collects per-document failures instead of stopping
 * at the first one. The public transform walks the list and calls the private per-document
 * transform. That method reads link fragments, the illustration's image views and the
 * article.full-content slice zone, and sends each slice by its type to helpers that build headers,
 * paragraphs, embedded content, rich paragraphs and buttons. Headers, paragraphs and rich
 * paragraphs go through foldStructuredText, which flattens blocks into one string and lets
 * SpanTransformer place the spans. Any exception inside one document becomes an
 * ArticleTransformationException, so a bad document ends up only in the error list.
 */
package com.torrodex.coach.articles.response.transformer

import android.net.Uri

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.output.Article
import com.torrodex.coach.articles.output.articlecontents.Button
import com.torrodex.coach.articles.output.articlecontents.Header
import com.torrodex.coach.articles.output.ArticleIllustration
import com.torrodex.coach.articles.output.articlecontents.ArticleContent
import com.torrodex.coach.articles.output.articlecontents.Paragraph
import com.torrodex.coach.articles.output.articlecontents.RichContent
import com.torrodex.coach.articles.output.articlecontents.RichParagraph
import com.torrodex.coach.articles.output.articlecontents.SpanBase
import com.torrodex.coach.articles.response.raw.Chunk
import com.torrodex.coach.articles.response.raw.Chunk.DocumentLinkChunk
import com.torrodex.coach.articles.response.raw.Chunk.EmbedChunk
import com.torrodex.coach.articles.response.raw.Chunk.GroupChunk
import com.torrodex.coach.articles.response.raw.Chunk.ImageChunk
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk
import com.torrodex.coach.articles.response.raw.Chunk.StructuredTextChunk.Block
import com.torrodex.coach.articles.response.raw.Document
import com.torrodex.coach.articles.response.raw.GroupDoc

import java.io.IOException
import java.io.StringReader

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException

internal class ArticleTransformer {
    companion object {
        /**
         * Collects each document's uid in input order; duplicate uids are kept as they are.
         */
        fun retrieveUid(documents: List<Document>): java.util.ArrayList<String> {
            val articleUids = ArrayList<String>()
            documents.forEach { d ->
                articleUids.add(retrieveUid(d))
            }
            return articleUids
        }

        private fun retrieveUid(it: Document): String {
            return it.uid
        }

        /**
         * Returns the successful articles and the failures side by side. A document whose
         * transformation throws adds only to the error list, so three documents with one failing
         * give two articles and one exception. Only ArticleTransformationException is caught here,
         * which is what the private transform throws for every failure.
         */
        fun transform(documents: List<Document>): Pair<List<Article>, List<ArticleTransformationException>> {
            val errors = ArrayList<ArticleTransformationException>()
            val articles = ArrayList<Article>()
            documents.forEach { d ->
                try {
                    articles.add(transform(d))
                } catch (e: ArticleTransformationException) {
                    errors.add(e)
                }
            }
            return Pair(articles, errors)
        }

        private fun transform(it: Document): Article {
            try {
                // A missing coach fragment, or one that is not a document link, gives an empty
                // coach uid rather than a failure.
                val coachUid = (it.fragments["article.coach"] as? Chunk.DocumentLinkChunk)?.id ?: ""
                val illustrationChunk = it.getImage("article.illustration")
                // Each of the seven views is looked up on its own and a missing view gives an
                // empty string; with no illustration at all, every field is empty.
                val illustration = if (illustrationChunk != null) {
                    ArticleIllustration(
                        getImageUrl(illustrationChunk, "main"),
                        getImageUrl(illustrationChunk, "icon"),
                        getImageUrl(illustrationChunk, "column"),
                        getImageUrl(illustrationChunk, "wide"),
                        getImageUrl(illustrationChunk, "dc-header"),
                        getImageUrl(illustrationChunk, "dc-navigation-item"),
                        getImageUrl(illustrationChunk, "dc-navigation-item-wide")
                    )
                } else ArticleIllustration("", "", "", "", "", "", "")

                val articleContent = ArrayList<ArticleContent>()
                // Slices keep their zone order, and slice types not matched below are skipped. A
                // value of the wrong chunk type throws a ClassCastException, which fails the whole
                // article.
                it.getSliceZone("article.full-content").slices.forEach { s ->
                    when (s.sliceType) {
                        "subtitle" -> {
                            val structuredText = foldStructuredText(s.value as StructuredTextChunk)
                            articleContent.add(Header(structuredText.first, structuredText.second))
                        }
                        "simple-paragraph" -> {
                            val structuredText = foldStructuredText(s.value as StructuredTextChunk)
                            articleContent.add(Paragraph(structuredText.first, structuredText.second))
                        }
                        "rich-content" -> {
                            val embedChunk = s.value as EmbedChunk
                            articleContent.add(
                                RichContent(
                                    embedToString(
                                        embedChunk
                                    )
                                )
                            )
                        }
                        "rich-paragraph-content" ->
                            articleContent.addAll(
                                createRichParagraphs(
                                    s.value as GroupChunk
                                )
                            )
                        "button" ->
                            articleContent.addAll(
                                createButtons(
                                    s.value as GroupChunk
                                )
                            )
                    }
                }

                // Brand and category use non-null casts, so a missing or differently typed
                // fragment throws and the article goes to the error list. Title and short
                // description fall back to empty strings.
                return Article(
                    it.id,
                    it.uid,
                    (it.fragments["article.brand"] as DocumentLinkChunk).slug,
                    (it.fragments["article.category"] as DocumentLinkChunk).id,
                    it.getStructuredText("article.title")?.title?.text ?: "",
                    illustration,
                    it.getStructuredText("article.short-description")
                        ?.firstParagraph?.text ?: "",
                    articleContent,
                    coachUid
                )
            } catch (e: Exception) {
                // Every exception is wrapped here, including cast and lookup failures, so the
                // list-level transform can collect it instead of aborting.
                throw ArticleTransformationException(e)
            }
        }

        private fun getImageUrl(illustrationChunk: ImageChunk, view: String): String {
            val url = illustrationChunk.getView(view)?.url
            return url ?: ""
        }

        // Joins the blocks with blank lines, numbers consecutive list items and shifts the spans by their position in the joined text
        private fun foldStructuredText(data: StructuredTextChunk?): Pair<String, List<SpanBase>> {
            if (data == null) {
                return Pair("", listOf())
            }

            // offset tracks the length of the joined text so far, which is where the next block's
            // spans begin.
            var offset = 0
            var listItemIndex = 0
            val resultString = StringBuilder()
            val spans = mutableListOf<SpanBase>()

            data.blocks.forEachIndexed { i, b ->
                if (b is Block.Text) {
                    val text = StringBuilder(b.text)
                    if (b is Block.ListItem) {
                        // The marker number grows across consecutive list items and restarts after
                        // any other text block; non-text blocks neither number nor reset it.
                        // Offset grows by the marker length before the spans are shifted, so spans
                        // land after the marker. For example, after a two-character paragraph and
                        // its separator the offset is 4, and with a three-character marker a span
                        // starting at 0 in the item becomes 7.
                        val label = b.createMarker(++listItemIndex)
                        text.insert(0, label)
                        offset += label.length
                    } else {
                        listItemIndex = 0
                    }
                    resultString.append(text)

                    b.spans.forEach { s ->
                        val span = SpanTransformer.transform(s, offset)
                        if (span != null) spans.add(span)
                    }
                    // Only the block's own text is added here, because the marker length was
                    // already counted above.
                    offset += b.text.length
                }

                // Separators follow every block but the last, including non-text blocks, so a
                // non-text block still leaves a blank gap in the result.
                val isNotLast = i < data.blocks.size - 1
                if (isNotLast) {
                    resultString.append("\n\n")
                    offset += 2
                }
            }

            return Pair(resultString.toString(), spans)
        }

        private fun createRichParagraph(doc: GroupDoc): RichParagraph {
            val title = doc.getStructuredText("rpc-subtitle")
            val body = doc.getStructuredText("rpc-simple-paragraph")
            val image = doc.getImage("rpc-illustration")
            val url = image?.getView("main")?.url
            // A missing image, main view or URL gives Uri.EMPTY rather than failing the article.
            val imageUrl = url?.let { Uri.parse(it) } ?: Uri.EMPTY

            // A missing subtitle or body folds to an empty string with no spans. The constructor
            // takes the body pair before the title pair.
            val bodyBody = foldStructuredText(body)
            val bodyTitle = foldStructuredText(title)

            return RichParagraph(
                bodyBody.first, bodyBody.second,
                bodyTitle.first, bodyTitle.second,
                imageUrl
            )
        }

        private fun parseUrl(htlm: String): String? {
            var result: String? = null
            try {
                // The valueless allowfullscreen attribute is not well-formed XML, so it is removed
                // before parsing. Apart from that, the markup must be a well-formed fragment with
                // one root element, or parsing fails and null is returned.
                val tml = htlm.replace("allowfullscreen", "")
                val factory = DocumentBuilderFactory.newInstance()
                try {
                    // With this feature set, any DOCTYPE declaration makes parsing fail. Platforms
                    // without the feature fall through to the empty catch and parse anyway.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                } catch (e: ParserConfigurationException) {
                    // the platform parser does not support this feature
                }
                factory.isExpandEntityReferences = false
                val builder = factory.newDocumentBuilder()
                val document = builder.parse(InputSource(StringReader(tml)))
                val iframes = document.getElementsByTagName("iframe")
                // Only the first iframe is read; an iframe without src, or markup with no iframe,
                // yields null.
                if (iframes.length > 0) {
                    val iframe = iframes.item(0) as Element
                    val src = iframe.attributes.getNamedItem("src")
                    result = src?.nodeValue
                }
            } catch (e: ParserConfigurationException) {
                // no url: the raw html is used instead
            } catch (e: SAXException) {
                // no url: the raw html is used instead
            } catch (e: IOException) {
                // no url: the raw html is used instead
            }
            return result
        }

        private fun embedToString(embedChunk: EmbedChunk): String {
            val url = parseUrl(embedChunk.html)
            // With no parsed src, the embed html is returned unchanged. Otherwise the src is
            // placed as is into a fixed full-page template that stretches the iframe to the whole
            // width and height.
            return if (url == null) {
                embedChunk.html
            } else "<html><body leftmargin=\"0\" rightmargin=\"0\" topmargin=\"0\" bottommargin=\"0\">" +
                    "<center><iframe width=\"100%\" height=\"100%\" src=\"$url\" frameborder=\"0\" allowfullscreen></iframe></center>" +
                    "</body></html>"
        }

        /**
         * Each group doc becomes one rich paragraph, in group order; the same holds for
         * createButtons.
         */
        private fun createRichParagraphs(chunk: GroupChunk): java.util.ArrayList<RichParagraph> {
            val list = ArrayList<RichParagraph>()
            chunk.docs.forEach { list.add(createRichParagraph(it)) }
            return list
        }

        private fun createButtons(chunk: GroupChunk): java.util.ArrayList<Button> {
            val list = ArrayList<Button>()
            chunk.docs.forEach { list.add(createButton(it)) }
            return list
        }

        private fun createButton(doc: GroupDoc): Button {
            // Text and link are read without null fallbacks, so a missing field throws and,
            // through the catch in transform, fails the whole article.
            return Button(
                doc.getText("text"),
                doc.getLink("url").getUrl(null)
            )
        }
    }
}
