/*
 * Models catalog rows as a sealed hierarchy in which every concrete class fixes its ViewType
 * through its constructor, so a when over CatalogItem can be exhaustive. Headers carry only a
 * title, and content items are either a sport brand or a theme with an image URL.
 */
package com.torrodex.coach.articles.catalog4

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.chooser2.ViewType
import java.io.Serializable

sealed class CatalogItem(val type: ViewType) {
    abstract val title: String

    data class Header(override val title: String) : CatalogItem(ViewType.HEADER)

    sealed class ContentItem(type: ViewType) : CatalogItem(type) {
        data class Brand(override val title: String, val brand: SportType) : ContentItem(ViewType.SPORT), Serializable

        data class Theme(
            val id: String,
            override val title: String,
            val themeUrl: String,
        ) : ContentItem(ViewType.THEME)
    }
}
