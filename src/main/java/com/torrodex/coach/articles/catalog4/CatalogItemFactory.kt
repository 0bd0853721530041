/*
 * Builds catalog content items from domain data. An ArticleLink becomes a Theme, keeping its id,
 * using its name as the title and its imageUrl as the theme URL. A SportType becomes a Brand whose
 * title is looked up through SportNameMapper.
 */
package com.torrodex.coach.articles.catalog4

import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.glide.SportNameMapper

class CatalogItemFactory {

    fun toThemeItem(category: ArticleLink): CatalogItem.ContentItem.Theme {
        return CatalogItem.ContentItem.Theme(
            id = category.id,
            title = category.name,
            themeUrl = category.imageUrl,
        )
    }

    fun toBrandItem(brand: SportType): CatalogItem.ContentItem.Brand {
        return CatalogItem.ContentItem.Brand(
            title = SportNameMapper.getSportName(brand),
            brand = brand,
        )
    }
}
