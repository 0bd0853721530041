/*
 * Binds a theme card: the base card bind first, then the theme's picture.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter.holder

import android.view.View
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem

/**
 * A theme card: its name and picture.
 */
class CardThemeViewHolder(view: View, onClick: (ArticleCategoryItem.Card) -> Unit) :
    CardViewHolder<ArticleCategoryItem.Card.Theme>(view, onClick) {

    override fun bind(item: ArticleCategoryItem.Card.Theme) {
        super.bind(item)
        // The picture is loaded from themeUrl into ivSportItem, after the base bind has run.
        binding.ivSportItem.setResourceUrl(item.themeUrl)
    }
}
