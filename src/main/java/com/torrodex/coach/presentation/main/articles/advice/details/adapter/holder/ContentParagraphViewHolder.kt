/*
 * Shows a plain paragraph block as text with tappable links and forwards each tapped link to the
 * given listener.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.view.View
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentParagraph
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsParagraphSimpleBinding
import com.torrodex.coach.presentation.extensions.activateLinks

internal class ContentParagraphViewHolder(
    view: View,
    private val linkClicker: (String) -> Unit
) : AbstractContentViewHolder<DCArticleContent>(view) {

    private val binding = ItemAdviceDetailsParagraphSimpleBinding.bind(view)

    override fun bind(model: DCArticleContent) {
        with(binding.itemAdviceDetailsText) {
            // The text is built from the paragraph's text and spans, and activateLinks is called
            // after it is set so that it acts on the new content.
            text = (model as DCArticleContentParagraph).let { paragraph ->
                prepareText(paragraph.text, paragraph.spans)
            }
            activateLinks()
        }
    }

    /**
     * Override of the base hook that passes the link on unchanged.
     */
    override fun processLinkClick(link: String) {
        linkClicker.invoke(link)
    }
}
