/*
 * Turns content documents into Article objects. buildArticles passes each document to
 * buildArticle, which reads the simple fields through the extract helpers and the body through
 * buildContents. buildContents dispatches each full-content item by its type string to a builder
 * for paragraphs, headers, buttons, embeds or illustrations. Structured text goes through
 * buildStructuredText, which flattens its nodes into one string and shifts each span to match. Any
 * exception while building one article is wrapped as ArticleTransformationException, so one bad
 * document is reported without dropping the rest.
 */
package com.torrodex.coach.articles.convert

import android.net.Uri
import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.content3.ArticleContent2
import com.torrodex.coach.articles.raw.Chunk
import com.torrodex.coach.articles.content3.MapFragmentStore
import com.torrodex.coach.coaching.output.coaching.Article
import com.torrodex.coach.articles.output.ArticleIllustration
import com.torrodex.coach.articles.output.articlecontents.ArticleContent
import com.torrodex.coach.articles.output.articlecontents.Button
import com.torrodex.coach.articles.output.articlecontents.Header
import com.torrodex.coach.articles.output.articlecontents.Illustration
import com.torrodex.coach.articles.output.articlecontents.Paragraph
import com.torrodex.coach.articles.output.articlecontents.RichContent
import com.torrodex.coach.articles.output.articlecontents.RichParagraph
import com.torrodex.coach.articles.output.articlecontents.SpanBase
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

object ArticleMapper {

    private fun buildButton(groupDoc: MapFragmentStore): Button {

        val buttonText = groupDoc.getFragmentText("text")
        // A missing url fragment gives an empty string, not null.
        val buttonUrl = groupDoc.getPlainFragment("url")?.getUrl(null) ?: ""

        return Button(buttonText, buttonUrl)
    }

    /**
     * One Button per slice of the group, in slice order.
     */
    private fun buildButtons(slices: Chunk.GroupChunk): ArrayList<Button> {
        val buttons = ArrayList<Button>()
        for (d1 in slices.getSlices()) {
            buttons.add(buildButton(d1))
        }
        return buttons
    }

    private fun buildIllustration(imageChunk: Chunk.ImageChunk): Illustration
        = Illustration(extractImageUrl(imageChunk, "main"))

    private fun buildRichParagraph(groupDoc: MapFragmentStore): RichParagraph {

        val subtitleFragment = groupDoc.getNodeFragment("rpc-subtitle")
        val paragraphFragment =  groupDoc.getNodeFragment("rpc-simple-paragraph")
        // A missing link fragment or a missing "main" variant leaves the href null, which becomes
        // Uri.EMPTY below.
        val illustrationHref = groupDoc.getLinkFragment("rpc-illustration")?.getVariant("main")?.url

        var illustrationUri : Uri? = null
        illustrationHref?.let { illustrationUri = Uri.parse(it) }

        // A missing paragraph or subtitle fragment yields empty text with no spans, so a rich
        // paragraph is still built when those parts are absent.
        val paragraph = buildStructuredText(paragraphFragment)
        val subtitle = buildStructuredText(subtitleFragment)

        return RichParagraph(paragraph.first, paragraph.second,
                subtitle.first, subtitle.second, illustrationUri ?: Uri.EMPTY)
    }

    /**
     * Each slice of the group becomes one RichParagraph, in order, so one content item can add
     * several entries.
     */
    private fun buildRichParagraphs(slices: Chunk.GroupChunk): ArrayList<RichParagraph> {
        val richParagraphs = ArrayList<RichParagraph>()
        for (d1 in slices.getSlices()) {
            richParagraphs.add(buildRichParagraph(d1))
        }
        return richParagraphs
    }

    private fun buildEmbedHtml(embedChunk: Chunk.EmbedChunk): String{
        // extractIframeSrc returns null when the markup does not parse as XML or holds no iframe
        // with a src, and then the embed markup is kept unchanged.
        val iframeSrc = extractIframeSrc(embedChunk.html)
        // When a src is found, the markup is replaced by a bare page whose only element is that
        // iframe, at full width and height with zero margins, so anything else the embed held is
        // dropped.
        return if(iframeSrc == null)
            embedChunk.html
        else
            "<html><body leftmargin=\"0\" rightmargin=\"0\" topmargin=\"0\" bottommargin=\"0\"><center>"+
                "<iframe width=\"100%\" height=\"100%\" src=\""+iframeSrc+"\" frameborder=\"0\" allowfullscreen></iframe>"+
                "</center></body></html>"
    }

    /**
     * Concatenates the Text nodes into one string, separated by blank lines, and shifts each
     * node's spans by where that node starts. A run of Numbered nodes counts 1, 2, 3 and puts each
     * node's prefix before its text, and a plain Text node resets the count. Example with two
     * Numbered nodes "Eggs" and "Milk" and prefixes of length 3: the spans of "Eggs" start at 3,
     * and the spans of "Milk" start at 3+4+2+3 = 12.
     */
    private fun buildStructuredText(structuredText: Chunk.StructuredTextChunk?) : Pair<String, List<SpanBase>> {
        if (structuredText == null)
            // A null chunk, such as one from a missing fragment, gives empty text and no spans.
            return Pair("", emptyList())

        // Process all paragraphs and take care of lists.
        val docTitle = StringBuilder()
        val finalSpans = ArrayList<SpanBase>()
        val totalTextNodes = structuredText.nodes.iterator()
        // Nodes that are not Text leave listNum as it is, so a numbered run keeps counting across
        // them.
        var listNum = 0
        // Position in the built text where the current node starts, used to place its spans.
        var offset = 0

        while(totalTextNodes.hasNext()) {
            val node = totalTextNodes.next()
            if(node is Chunk.StructuredTextChunk.Node.Text) {
                val sb = StringBuilder(node.text)

                // Numbered nodes are also Text nodes here. The prefix goes before the text, and
                // offset moves past it first so that spans land on the node's own text.
                if(node is Chunk.StructuredTextChunk.Node.Numbered) {
                    listNum++
                    val numberString = node.getPrefix(listNum)
                    sb.insert(0, numberString)
                    offset += numberString.length
                } else {
                    listNum = 0
                }
                docTitle.append(sb)

                // Now scan for spans and add them to our final spans.
                for(span in node.spans) {
                    // Spans are relative to the node's text, SpanMapper shifts them by offset, and
                    // any span it maps to null is dropped.
                    val newSpan : SpanBase? = SpanMapper.toSpan(span, offset)
                    if(newSpan != null) {
                        finalSpans.add(newSpan)
                    }
                }
                // Only the node's own text length is added here because the prefix was already
                // counted. offset must always equal the length built so far, or spans would point
                // at the wrong characters.
                offset += node.text.length
            }
            // The separator follows every node except the last, including nodes that are not Text
            // and add no text of their own, so such a node leaves two separators in a row.
            if(totalTextNodes.hasNext()) {
                //skip a line if multiple paragraphs
                docTitle.append("\n\n")
                offset += 2
            }
        }

        return Pair(docTitle.toString(), finalSpans)
    }

    /**
     * Each missing image variant becomes an empty string, and a missing illustration link gives
     * ArticleIllustration.EMPTY.
     */
    private fun buildArticleIllustration(c: ArticleContent2): ArticleIllustration
        = c.getLinkFragment("article.illustration")?.let {
            ArticleIllustration(
                    main = extractImageUrl(it, "main"),
                    icon = extractImageUrl(it, "icon"),
                    column = extractImageUrl(it, "column"),
                    wide = extractImageUrl(it, "wide"),
                    dcHeader = extractImageUrl(it, "dc-header"),
                    dcNavigationItem = extractImageUrl(it, "dc-navigation-item"),
                    dcNavigationItemWide = extractImageUrl(it, "dc-navigation-item-wide")
            )
        } ?: ArticleIllustration.EMPTY

    /**
     * The cast throws when the brand fragment is missing or is not a document link, and
     * buildArticle wraps that, so the brand is required for every article.
     */
    private fun extractBrand(c : ArticleContent2) =
            (c.fragments["article.brand"] as Chunk.DocumentLinkChunk).slug

    /**
     * The category is required in the same way as the brand: a missing or non-link fragment fails
     * the whole article.
     */
    private fun extractCategory(c : ArticleContent2) =
            (c.fragments["article.category"] as Chunk.DocumentLinkChunk).title

    /**
     * Unlike brand and category, the coach is optional: a missing fragment, one of another type,
     * or a null title gives an empty string.
     */
    private fun extractCoach(c : ArticleContent2)=
        when (val fragment = c.fragments["article.coach"]){
            is Chunk.DocumentLinkChunk -> fragment.title ?: ""
            else -> ""
        }


    /**
     * Builds the body in item order, and a GroupChunk item can add several entries. Items whose
     * type is not listed below are skipped, and a missing full-content fragment gives an empty
     * list. Each cast throws if a chunk is not the type its type string implies, which fails the
     * whole article.
     */
    private fun buildContents(c : ArticleContent2) : List<ArticleContent> {

        val contents = ArrayList<ArticleContent>()

        c.getMarkupFragment("article.full-content")?.items?.forEach {

            when(it.type){

                "rich-paragraph-content" -> {
                    val b1 = it.chunk as Chunk.GroupChunk
                    contents.addAll(buildRichParagraphs(b1))
                }


                "subtitle" -> {

                    (it.chunk as Chunk.StructuredTextChunk).run {
                       val txt = buildStructuredText(this)
                        contents.add(Header(txt.first, txt.second))
                    }
                }

                "button" -> {
                    val b1 = it.chunk as Chunk.GroupChunk
                    contents.addAll(buildButtons(b1))
                }

                "rich-content" -> {
                    (it.chunk as Chunk.EmbedChunk).run {
                         contents.add(RichContent(buildEmbedHtml(this)))
                    }
                }

                "simple-paragraph" ->
                    (it.chunk as Chunk.StructuredTextChunk).run {
                        val txt = buildStructuredText(this)
                        contents.add(Paragraph(txt.first, txt.second))
                    }

                "illustration" ->
                    (it.chunk as Chunk.ImageChunk).run {
                        contents.add(buildIllustration(this))
                    }

            }
        }

        return contents
    }

    /**
     * Gives an empty string when the variant is missing, so callers never get a null URL.
     */
    private fun extractImageUrl(h : Chunk.ImageChunk, field : String) = h.getVariant(field)?.url ?: ""

    /**
     * A missing fragment, description or text gives an empty string, and extractTitle below does
     * the same for the title.
     */
    private fun extractShortDescription(c : ArticleContent2) = c
            .getNodeFragment("article.short-description")?.shortDescription?.text ?: ""

    private fun extractTitle(c : ArticleContent2) =
            c.getNodeFragment("article.title")?.title?.text ?: ""

    /**
     * Returns the src of the first iframe, or null when there is no iframe, the first one has no
     * src, or the markup is not well-formed XML. Parse errors are swallowed rather than thrown.
     */
    private fun extractIframeSrc(htlm: String)  =
        try {

            val factory = DocumentBuilderFactory.newInstance()
            // Refuse DOCTYPE declarations so embedded markup cannot pull in external entities.
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // Parsers without this feature keep their defaults.
            }

            // The bare allowfullscreen attribute is removed first, because an attribute without a
            // value is not well-formed XML and would make the parse fail.
            val dom = factory
                            .newDocumentBuilder()
                            .parse(InputSource(StringReader(htlm.replace("allowfullscreen", ""))))

            val nodeList = dom.getElementsByTagName("iframe")

            if (nodeList.length > 0) {
                val node = nodeList.item(0) as Element
                val namedNodeMap = node.attributes
                val srcNode = namedNodeMap.getNamedItem("src")
                srcNode?.nodeValue
            } else{
                null
            }
        }catch (t: ParserConfigurationException){
            null
        }catch (s: SAXException){
            null
        }catch (io: IOException) {
            null
        }

    /**
     * Every exception from the helpers, including failed casts for brand, category or content
     * items, is rethrown as ArticleTransformationException.
     */
    private fun buildArticle(c : ArticleContent2) =
            try{
                Article(
                        url = c.url,
                        id = c.id,
                        brand = this.extractBrand(c),
                        category = this.extractCategory(c),
                        title = this.extractTitle(c),
                        image = this.buildArticleIllustration(c),
                        shortDescription = this.extractShortDescription(c),
                        coach = this.extractCoach(c),
                        contents = this.buildContents(c)
                )
            } catch (e : Exception){
                throw(ArticleTransformationException(e))
            }

    /**
     * Keeps the input order, and duplicate ids stay in the list.
     */
    fun getArticleIds(documents: List<ArticleContent2>) : ArrayList<String>{

        val ids = ArrayList<String>(documents.size)
        for(doc in documents){
            ids.add(doc.id)
        }

        return ids
    }

    /**
     * Returns the built articles and the failures side by side. A failing document is left out of
     * the first list and its exception goes into the second, so on return the two sizes add up to
     * the input size.
     */
    fun buildArticles(documents: List<ArticleContent2>) : Pair<List<Article>, List<ArticleTransformationException>> {
        val exceptions = ArrayList<ArticleTransformationException>()
        val articles = ArrayList<Article>()

        for(doc in documents){
            try {
                articles.add(buildArticle(doc))
            }catch (e : ArticleTransformationException){
                exceptions.add(e)
            }
        }

        return Pair(articles, exceptions)
    }

}
