/*
 * Holds one header row and, on bind, shows the given title in its text view; which title is passed
 * is decided by the adapter.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.databinding.ItemArticleHeaderBinding

class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ItemArticleHeaderBinding = ItemArticleHeaderBinding.bind(view)

    fun bind(title: String) {
        binding.itemArticlesHeader.text = title
    }
}
