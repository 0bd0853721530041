/*
 * Parses one search page of JSON with the articles object mapper, turns its results into articles
 * through the transformer, and derives paging from the same response. The page holds one complete
 * article and one whose article body is empty. The transformer returns successes and failures
 * apart, so only the first article comes out. The content checks cover a subtitle slice becoming a
 * Header, and a paragraph slice merging its blocks with spans shifted into the merged text.
 */
package com.torrodex.coach.articles

import android.app.Application
import com.torrodex.coach.articles.convert.ArticleObjectMapper
import com.torrodex.coach.articles.convert.MetaMapper
import com.torrodex.coach.articles.output.articlecontents.Header
import com.torrodex.coach.articles.output.articlecontents.Paragraph
import com.torrodex.coach.articles.output.articlecontents.SpanStrong
import com.torrodex.coach.articles.response.SearchResponse
import com.torrodex.coach.articles.response.transformer.ArticleTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A page of the articles server's search, read as the client reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleSearchReadingTest {

    private val page = """
        {"page": 2, "total_results_size": 3, "total_pages": 2, "results": [
          {"id": "A1", "uid": "run-better", "type": "article", "tags": [], "slugs": ["run-better"], "data": {"article": {
            "title": {"type": "StructuredText", "value": [{"type": "heading1", "text": "Run better", "spans": []}]},
            "brand": {"type": "Link.document", "value": {"document": {"id": "B1", "type": "brand", "slug": "running"}}},
            "category": {"type": "Link.document", "value": {"document": {"id": "C1", "type": "category", "slug": "tips"}}},
            "full-content": {"type": "SliceZone", "value": [
              {"type": "Slice", "slice_type": "subtitle", "value": {"type": "StructuredText", "value": [{"type": "heading2", "text": "Warm up", "spans": []}]}},
              {"type": "Slice", "slice_type": "simple-paragraph", "value": {"type": "StructuredText", "value": [
                {"type": "paragraph", "text": "Go slow", "spans": [{"start": 0, "end": 2, "type": "strong"}]},
                {"type": "o-list-item", "text": "Jog", "spans": [{"start": 0, "end": 3, "type": "strong"}]}]}}
            ]}}}},
          {"id": "A2", "uid": "broken", "type": "article", "tags": [], "slugs": [], "data": {"article": {}}}
        ]}
    """.trimIndent()

    @Test
    fun searchPageBecomesArticlesWithTheirContentAndPaging() {
        val response = ArticleObjectMapper().readValue(page, SearchResponse::class.java)
        // transform yields a pair, destructured here into the successful articles and the per-item
        // errors.
        val (articles, errors) = ArticleTransformer.transform(response.results)

        // the article without brand or category is left out, not the whole page
        assertEquals(1, errors.size)
        val article = articles.single()
        assertEquals("Run better", article.title)
        assertEquals("running", article.brand)
        assertEquals("C1", article.categoryId)
        assertEquals("Warm up", (article.contents[0] as Header).header)
        // blocks are joined by a blank line, numbered items get their number, spans follow
        val paragraph = article.contents[1] as Paragraph
        assertEquals("Go slow\n\n1. Jog", paragraph.text)
        // The second span starts at 12. "Go slow" is 7 characters, the blank-line join adds 2 to
        // make 9, and the "1. " prefix adds 3. It ends at 15, covering "Jog".
        assertEquals(listOf(0 to 2, 12 to 15), paragraph.spans.map { it.start to it.end })
        assertTrue(paragraph.spans.all { it is SpanStrong })

        val meta = MetaMapper.toMeta(response)
        assertEquals(3, meta.totalItems)
        // Page 2 of total_pages 2 is the last page, so there is no next page. totalItems follows
        // total_results_size, not the number of articles read.
        assertNull(meta.nextPage)
    }
}
