/*
 * Shows a button content block; tapping it sends the block's URL to the redirect listener.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.view.View
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentButton
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsButtonBinding

internal class ContentButtonViewHolder(
    view: View,
    private val redirectListener: (String) -> Unit
) : AbstractContentViewHolder<DCArticleContent>(view) {

    private val binding = ItemAdviceDetailsButtonBinding.bind(view)

    override fun bind(model: DCArticleContent) = with(binding.itemAdviceDetailsButton) {
        // The cast expects the adapter to route only button content here and throws otherwise. A
        // fresh click listener on each bind keeps a recycled view sending the current URL.
        text = (model as DCArticleContentButton).label
        setOnClickListener { redirectListener(model.url) }
    }
}
