/*
 * Shows a rich paragraph block made of a title, a description and an image, each hidden when it
 * has no content. The title and description get link handling, and tapped links go to the
 * listener.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.view.View
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentRichParagraph
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsParagraphRichBinding
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.changeVisibility

internal class ContentRichParagraphViewHolder(
    view: View,
    private val linkListener: (String) -> Unit
) : AbstractContentViewHolder<DCArticleContent>(view) {

    private val binding = ItemAdviceDetailsParagraphRichBinding.bind(view)

    override fun bind(model: DCArticleContent) {
        with(model as DCArticleContentRichParagraph) {
            binding.itemAdviceDetailsTitle.apply {
                text = prepareText(this@with.text, textSpans)
                // Visibility follows isNotBlank, so a title made only of spaces is hidden just
                // like an empty one.
                changeVisibility(this@with.text.isNotBlank())
                activateLinks()
            }
            binding.itemAdviceDetailsDescription.apply {
                text = prepareText(this@with.description, descriptionSpans)
                changeVisibility(this@with.description.isNotBlank())
                activateLinks()
            }
            binding.itemAdviceDetailsImage.apply {
                changeVisibility(this@with.imageUrl != null)
                val requests = GlideApp.with(this)
                // The old request is cleared even when the new URL is null, so a recycled row does
                // not finish loading the previous item's image; the new load runs only for a
                // non-null URL.
                requests.clear(this)
                this@with.imageUrl?.let { requests.loadWithCache(it) }?.into(this)
            }
        }
    }

    override fun processLinkClick(link: String) {
        linkListener.invoke(link)
    }
}
