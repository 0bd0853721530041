/*
 * Maps each coach document to an ArticleCoach with a name, a description and an image URI.
 * buildCoaches propagates the first failure, so it returns no partial list.
 */
package com.torrodex.coach.articles.convert

import android.net.Uri
import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.content3.ArticleContent2
import com.torrodex.coach.articles.output.ArticleCoach

object CoachMapper {

    private fun buildCoach(document: ArticleContent2) =
        try {
            // A missing fragment or text gives an empty string for about and for name, and a
            // missing illustration or "main" variant gives Uri.EMPTY.
            val about = document.getNodeFragment("coach.short_description")?.shortDescription?.text ?: ""
            val name = document.getNodeFragment("coach.name")?.shortDescription?.text ?: ""
            val image = document.getLinkFragment("coach.illustration")
                    ?.getVariant("main")?.url?.let { Uri.parse(it) } ?: Uri.EMPTY
            ArticleCoach(document.url, document.id, name, about, image)
        } catch (e: Exception) {
            throw (ArticleTransformationException(e))
        }

    fun buildCoaches(documents: List<ArticleContent2>): ArrayList<ArticleCoach> {
        val categories = ArrayList<ArticleCoach>()

        documents.forEach {
            categories.add(buildCoach(it))
        }

        return categories
    }
}
