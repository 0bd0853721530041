/*
 * Holds one card row of the item_sport layout for card type T. bind shows the card title and makes
 * a tap on the whole row pass that card to onClick. Rebinding replaces the listener, so a recycled
 * row reports its current card.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem

open class CardViewHolder<T : ArticleCategoryItem.Card>(view: View, private val onClick: (ArticleCategoryItem.Card) -> Unit) : RecyclerView.ViewHolder(view) {


    protected val binding: ItemSportBinding = ItemSportBinding.bind(view)

    open fun bind(item: T) {
        binding.root.setOnClickListener { onClick.invoke(item) }
        binding.tvSportItem.text = item.title
    }
}
