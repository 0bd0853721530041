/*
 * Maps an article category to an ArticleLink tagged with the given sport key and turns the image
 * into its string form.
 */
package com.torrodex.coach.articles.converters3

import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.key.Sport
import com.torrodex.coach.articles.output.ArticleCategory

internal object CategoryConverter {

    fun convert(key: Sport, category: ArticleCategory): ArticleLink {
        return ArticleLink(category.id, key, category.title, category.image.toString())
    }
}
