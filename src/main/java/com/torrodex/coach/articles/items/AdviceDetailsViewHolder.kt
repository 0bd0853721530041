/*
 * Binds a rich paragraph item. The title and description each get spans built by buildSpannable,
 * and link taps are routed to linkListener. Each text view is hidden when its text is blank. The
 * image view is shown only when imageUrl is non-null, and it is loaded through Glide only while
 * the view's context is still alive.
 */
package com.torrodex.coach.articles.items

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsParagraphRichBinding
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.RichParagraphContent
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.visibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache

class AdviceDetailsViewHolder(view: View, private val linkListener: (url: String) -> Unit) :
    ItemViewHolder<ArticleContent2>(view) {

    private val binding = ItemAdviceDetailsParagraphRichBinding.bind(view)

    override fun onLinkClicked(link: String) {
        linkListener(link)
    }

    override fun bindItem(model: ArticleContent2) {
        // The unchecked cast throws ClassCastException if any other content type is bound to this
        // holder.
        model as RichParagraphContent

        binding.itemAdviceDetailsTitle.apply {
            val str = buildSpannable(model.text,model.textSpans)
            text = str
            // Whitespace-only text counts as blank, so a title of "  " is hidden.
            visibleOrGone(model.text.isNotBlank())
            enableLinks()
        }
        binding.itemAdviceDetailsDescription.apply {
            val str = buildSpannable(model.description,model.descriptionSpans)
            text = str
            visibleOrGone(model.description.isNotBlank())
            enableLinks()
        }
        binding.itemAdviceDetailsImage.apply {
            visibleOrGone(model.imageUrl != null)
            val context = context
            // When the context is no longer alive, the view is neither cleared nor reloaded.
            if (context.isContextAlive()) {
                val requestManager = GlideHelper.with(context)
                // Clearing cancels any load left from an earlier bind of this recycled view.
                // Without it, an old image could appear in the wrong item.
                requestManager.clear(this)
                // If imageUrl is null, the let yields null and into is skipped, so the view stays
                // cleared.
                model.imageUrl?.let { requestManager.loadUrlWithCache(it) }?.into(this)
            }
        }
    }
}
