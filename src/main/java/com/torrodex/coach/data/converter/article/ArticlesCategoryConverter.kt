package com.torrodex.coach.data.converter.article

import com.torrodex.coach.articles.output.ArticleCategory
import com.torrodex.coach.domain.entities.articles.DCArticleCategory
import com.torrodex.coach.domain.entities.key.SportBrandHolder

object ArticlesCategoryConverter {

    /**
     * The category id becomes the domain id, and the image is kept only as its string form. The
     * sport key names the brand the categories were asked for; the category itself carries none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun convert(key: SportBrandHolder, category: ArticleCategory): DCArticleCategory =
        DCArticleCategory(category.id, category.title, category.image.toString())
}
