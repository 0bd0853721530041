/*
 * Turns a list of article content blocks into rows and picks a view holder from each block's
 * content type. getItemViewType encodes the type as its enum ordinal and onCreateViewHolder
 * decodes it back, so both sides must index the same DCArticleContentType enum. Link taps from
 * subtitle, paragraph, rich paragraph and button rows go to onLinkListener. Rich content rows
 * instead get the scroll view and a callback that rebinds their own item.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter

import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.extensions.inflate
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.AbstractContentViewHolder
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.ContentButtonViewHolder
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.ContentImageViewHolder
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.ContentParagraphViewHolder
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.ContentRichParagraphViewHolder
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.ContentSubtitleViewHolder
import com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder.ContentWebViewHolder

internal class AdviceDetailsAdapter(
    private val scrollView: NestedScrollView,
    private val onLinkListener: (String) -> Unit
) : BaseRecyclerAdapter.Homogeneous<DCArticleContent, AbstractContentViewHolder<DCArticleContent>>() {

    // Rebinds the given item if it is still in the list
    private val refreshVideo: (DCArticleContent) -> Unit = { item ->
        val index = items.indexOf(item)
        if (index != -1) {
            // indexOf matches by equals and stops at the first equal item, so only that row is
            // redrawn; -1 means the item is gone and nothing is notified.
            notifyItemChanged(index)
        }
    }

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractContentViewHolder<DCArticleContent> {
        // Example: a PARAGRAPH item reports its ordinal as the view type, and values()[ordinal]
        // maps it back to PARAGRAPH. The when covers every enum constant, so it needs no else
        // branch, and a new constant will not compile until it gets a case here.
        return when (DCArticleContentType.values()[viewType]) {
            DCArticleContentType.HEADER ->
                ContentSubtitleViewHolder(R.layout.item_advice_details_subtitle.inflate(parent), onLinkListener)

            DCArticleContentType.PARAGRAPH ->
                ContentParagraphViewHolder(R.layout.item_advice_details_paragraph_simple.inflate(parent), onLinkListener)

            DCArticleContentType.RICH_PARAGRAPH ->
                ContentRichParagraphViewHolder(R.layout.item_advice_details_paragraph_rich.inflate(parent), onLinkListener)

            DCArticleContentType.ILLUSTRATION ->
                ContentImageViewHolder(R.layout.item_advice_details_image.inflate(parent))

            DCArticleContentType.RICH_CONTENT ->
                ContentWebViewHolder(R.layout.item_advice_details_html.inflate(parent), scrollView, refreshVideo)

            DCArticleContentType.BUTTON ->
                ContentButtonViewHolder(R.layout.item_advice_details_button.inflate(parent), onLinkListener)
        }
    }
}
