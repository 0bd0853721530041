/*
 * Shows a ParagraphContent item's text with its spans. Link taps reach linkClicker through the
 * onLinkClicked override.
 */
package com.torrodex.coach.articles.items

import android.view.View
import com.torrodex.coach.articles.bindings.TextLabelBinding
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.ParagraphContent
import com.torrodex.coach.articles.extensions.enableLinks

class TextViewHolder(view: View, private val linkClicker: (link: String) -> Unit) : ItemViewHolder<ArticleContent2>(view) {
    private val binding = TextLabelBinding.bind(view)

    override fun onLinkClicked(link: String) = linkClicker(link)

    override fun bindItem(model: ArticleContent2) {
        with(binding.text) {
            // The cast throws ClassCastException for any other content type.
            model as ParagraphContent
            // Spans whose type createSpan does not support are skipped, and the text still shows
            // unstyled there.
            val str = buildSpannable(model.text,model.spans)
            text = str
            enableLinks()
        }
    }
}
