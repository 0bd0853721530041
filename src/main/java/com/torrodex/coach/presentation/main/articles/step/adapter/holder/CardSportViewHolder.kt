package com.torrodex.coach.presentation.main.articles.step.adapter.holder

import android.view.View
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem

/**
 * A sport card: its name.
 */
class CardSportViewHolder(view: View, onClick: (ArticleCategoryItem.Card) -> Unit) :
    CardViewHolder<ArticleCategoryItem.Card.Brand>(view, onClick)
