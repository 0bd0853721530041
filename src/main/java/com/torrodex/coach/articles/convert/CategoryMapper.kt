/*
 * Maps each category document to an ArticleCategory with a name and an image URI. buildCategories
 * propagates the first failure, so it returns no partial list.
 */
package com.torrodex.coach.articles.convert

import android.net.Uri
import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.content3.ArticleContent2
import com.torrodex.coach.articles.output.ArticleCategory

object CategoryMapper {

    private fun buildCategory(document: ArticleContent2) =
        try {
            // A missing name gives an empty string, and a missing illustration or "main" variant
            // gives Uri.EMPTY, so absent fields do not fail a category.
            val name = document.getNodeFragment("category.name")?.title?.text ?: ""
            val image = document.getLinkFragment("category.illustration")
                    ?.getVariant("main")?.url?.let { Uri.parse(it) } ?: Uri.EMPTY
            ArticleCategory(document.url, document.id, name, image)
        } catch (e: Exception) {
            throw (ArticleTransformationException(e))
        }

    fun buildCategories(documents: List<ArticleContent2>): ArrayList<ArticleCategory> {
        val categories = ArrayList<ArticleCategory>()

        documents.forEach {
            categories.add(buildCategory(it))
        }

        return categories
    }
}
