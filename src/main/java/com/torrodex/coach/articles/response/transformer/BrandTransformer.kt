/*
 * Maps raw documents to ArticleBrand values, taking the first slug as the main one and the
 * remaining slugs, in order, as the rest.
 */
package com.torrodex.coach.articles.response.transformer

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.output.ArticleBrand
import com.torrodex.coach.articles.response.raw.Document

internal class BrandTransformer {
    companion object {
        /**
         * Unlike the article list, a failing document is not collected here: its exception leaves
         * this method and no partial list is returned.
         */
        fun transform(documents: List<Document>): ArrayList<ArticleBrand> {
            val brands = ArrayList<ArticleBrand>()
            documents.forEach { doc ->
                brands.add(transform(doc))
            }
            return brands
        }

        private fun transform(it: Document): ArticleBrand {
            try {
                // An empty slug list makes first() throw, which is wrapped like any other failure.
                return ArticleBrand(
                    it.id,
                    it.uid,
                    it.slugs.first(),
                    it.slugs.drop(1)
                )
            } catch (e: Exception) {
                throw ArticleTransformationException(e)
            }
        }
    }
}
