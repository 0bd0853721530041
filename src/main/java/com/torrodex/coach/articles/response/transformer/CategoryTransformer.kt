/*
 * Maps raw documents to ArticleCategory values holding the id, uid, the text of the name's title
 * and the URI of the main illustration.
 */
package com.torrodex.coach.articles.response.transformer

import android.net.Uri

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.output.ArticleCategory
import com.torrodex.coach.articles.response.raw.Document

internal class CategoryTransformer {
    companion object {
        /**
         * One failing document makes the whole call throw; no partial list is returned.
         */
        fun transform(documents: List<Document>): ArrayList<ArticleCategory> {
            val categories = ArrayList<ArticleCategory>()
            documents.forEach { doc ->
                categories.add(transform(doc))
            }
            return categories
        }

        private fun transform(it: Document): ArticleCategory {
            try {
                val url = it.getImage("category.illustration")
                    ?.getView("main")?.url
                // A missing image, main view or URL becomes Uri.EMPTY, and a missing name becomes
                // an empty string, so neither fails the category.
                val uri = url?.let { Uri.parse(it) } ?: Uri.EMPTY
                return ArticleCategory(
                    it.id, it.uid,
                    it.getStructuredText("category.name")?.title
                        ?.text ?: "", uri
                )
            } catch (e: Exception) {
                throw ArticleTransformationException(e)
            }
        }
    }
}
