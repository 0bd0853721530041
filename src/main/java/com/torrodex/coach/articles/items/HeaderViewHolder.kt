/*
 * Renders a HeaderContent header as spanned text in the title view. Link spans call onLinkClicked,
 * which forwards the link to the linkListener given at construction.
 */
package com.torrodex.coach.articles.items

import android.view.View
import com.torrodex.coach.articles.bindings.AdviceDetailsTitleBinding
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.HeaderContent
import com.torrodex.coach.articles.extensions.enableLinks

class HeaderViewHolder(view: View, private val linkListener: (url: String) -> Unit) : ItemViewHolder<ArticleContent2>(view) {
    private val binding = AdviceDetailsTitleBinding.bind(view)

    override fun onLinkClicked(link: String) {
        linkListener(link)
    }

    override fun bindItem(model: ArticleContent2) {
        with(binding.itemAdviceDetailsTitle) {
            // The cast throws ClassCastException if any other content type reaches this holder.
            model as HeaderContent

            val str = buildSpannable(model.header, model.spans)
            text = str
            // Applied after the spanned text is set, and on every bind.
            enableLinks()
        }
    }
}
