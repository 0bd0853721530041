/*
 * Maps raw documents to ArticleCoach values: id, uid, the first paragraph of the name and of the
 * short description, and the URI of the main illustration.
 */
package com.torrodex.coach.articles.response.transformer

import android.net.Uri

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.output.ArticleCoach
import com.torrodex.coach.articles.response.raw.Document

internal class CoachTransformer {
    companion object {
        /**
         * Any document that throws makes the whole call fail with ArticleTransformationException;
         * there is no error list here.
         */
        fun transform(documents: List<Document>): ArrayList<ArticleCoach> {
            val authors = ArrayList<ArticleCoach>()
            documents.forEach { doc ->
                authors.add(transform(doc))
            }
            return authors
        }

        private fun transform(it: Document): ArticleCoach {
            try {
                val url = it.getImage("coach.illustration")?.getView("main")?.url
                // Missing image data gives Uri.EMPTY, and missing texts give empty strings.
                val uri = url?.let { Uri.parse(it) } ?: Uri.EMPTY
                return ArticleCoach(
                    it.id, it.uid,
                    it.getStructuredText("coach.name")?.firstParagraph?.text ?: "",
                    it.getStructuredText("coach.short_description")?.firstParagraph?.text ?: "",
                    uri
                )
            } catch (e: Exception) {
                throw ArticleTransformationException(e)
            }
        }
    }
}
