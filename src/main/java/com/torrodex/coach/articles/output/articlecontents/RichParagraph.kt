package com.torrodex.coach.articles.output.articlecontents

import android.net.Uri

/**
 * A paragraph with a subtitle and an image; imageUrl is Uri.EMPTY when there is no image.
 */
class RichParagraph(
    val text: String,
    val textSpans: List<SpanBase>,
    val description: String,
    val descriptionSpans: List<SpanBase>,
    val imageUrl: Uri
) : ArticleContent(ArticleContentType.RICH_PARAGRAPH)
