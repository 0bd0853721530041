/*
 * Builds paging metadata from a document response: the current page, the total result count and
 * the next page number.
 */
package com.torrodex.coach.articles.response.transformer

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.output.Meta
import com.torrodex.coach.articles.response.DocumentResponse

internal class MetaTransformer {
    companion object {
        fun transform(baseDocumentResponse: DocumentResponse): Meta {
            try {
                // The next page is page + 1 only while pages remain: page 2 of 3 gives 3, and page
                // 3 of 3 gives null.
                return Meta(
                    baseDocumentResponse.page,
                    baseDocumentResponse.totalResultsSize,
                    if (baseDocumentResponse.page < baseDocumentResponse.totalPages) baseDocumentResponse.page + 1 else null
                )
            } catch (e: Exception) {
                throw ArticleTransformationException(e)
            }
        }
    }
}
