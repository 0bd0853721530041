package com.torrodex.coach.articles.convert

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.response.SearchResponse
import com.torrodex.coach.articles.output.Meta

/**
 * Maps metadata from an [SearchResponse] object to a [Meta] object.
 */
object MetaMapper {

    /**
     * Converts pagination information from an [SearchResponse] to a [Meta] object.
     *
     * @param baseDocumentResponse The [SearchResponse] object containing the pagination information.
     * @return The [Meta] object representing the pagination metadata.
     * @throws ArticleTransformationException If an exception occurs during the conversion.
     */
    fun toMeta(baseDocumentResponse: SearchResponse): Meta =
            try {
                // nextPage is set only while page is below totalPages. For example, page 2 of 3
                // gives 3, and page 3 of 3 gives null.
                Meta(
                        page = baseDocumentResponse.page,
                        totalItems = baseDocumentResponse.totalCount,
                        nextPage = if (baseDocumentResponse.page < baseDocumentResponse.totalPages) baseDocumentResponse.page + 1 else null,
                )
            } catch (e: Exception) {
                // Any failure while building Meta is rethrown wrapped, so callers see only
                // ArticleTransformationException.
                throw ArticleTransformationException(e)
            }
}
