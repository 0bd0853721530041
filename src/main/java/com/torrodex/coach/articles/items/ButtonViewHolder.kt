/*
 * Binds a ButtonContent item to the button. The label comes from the model, and a click passes the
 * model's url to redirectListener.
 */
package com.torrodex.coach.articles.items

import android.view.View
import com.torrodex.coach.articles.bindings.ItemAdviceDetailsBinding
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.ButtonContent

class ButtonViewHolder(view: View, private val redirectListener: (url: String) -> Unit) :
    ItemViewHolder<ArticleContent2>(view) {
    private val binding = ItemAdviceDetailsBinding.bind(view)

    override fun bindItem(model: ArticleContent2) {
        with(binding.detailsButton) {
            // The cast fails with ClassCastException for any other content type.
            model as ButtonContent
            setText(model.label)
            // The listener is replaced on each bind, so a recycled button redirects to its current
            // item's url.
            setOnClickListener { redirectListener(model.url) }
        }
    }
}
