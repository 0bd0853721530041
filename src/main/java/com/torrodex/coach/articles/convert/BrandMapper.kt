/*
 * Builds an ArticleBrand from each document's url, id and tags. buildBrands does not catch
 * failures, so the first failing document aborts the whole list.
 */
package com.torrodex.coach.articles.convert

import com.torrodex.coach.articles.ArticleTransformationException
import com.torrodex.coach.articles.content3.ArticleContent2
import com.torrodex.coach.articles.output.ArticleBrand

object BrandMapper {

    private fun buildBrand(document: ArticleContent2) =
        try {
            // Tags [a, b, c] give a first and [b, c] after. Empty tags make first() throw.
            ArticleBrand(document.url, document.id, document.tags.first(), document.tags.drop(1))
        } catch (e: Exception) {
            throw (ArticleTransformationException(e))
        }

    fun buildBrands(documents: List<ArticleContent2>): ArrayList<ArticleBrand> {
        val brands = ArrayList<ArticleBrand>()

        documents.forEach {
            brands.add(buildBrand(it))
        }

        return brands
    }
}
