/*
 * Binds a header content item into the subtitle text view, building its text from the header and
 * its spans and making embedded links clickable. Link taps reach the constructor's listener
 * through processLinkClick.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.view.View
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentHeader
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsSubtitleBinding
import com.torrodex.coach.presentation.extensions.activateLinks

class ContentSubtitleViewHolder(
        view: View,
        private val linkListener: (String) -> Unit
) : AbstractContentViewHolder<DCArticleContent>(view) {

    private val binding = ItemAdviceDetailsSubtitleBinding.bind(view)

    override fun bind(model: DCArticleContent) {
        binding.itemAdviceDetailsTitle.run {
            // The cast assumes only header items are bound here; any other content type throws
            // ClassCastException.
            val content = model as DCArticleContentHeader
            text = prepareText(content.header, content.spans)
            activateLinks()
        }
    }

    override fun processLinkClick(link: String) {
        linkListener.invoke(link)
    }
}
