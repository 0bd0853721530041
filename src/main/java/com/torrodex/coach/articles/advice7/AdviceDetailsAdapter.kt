/*
 * Builds the article detail list: each ArticleContent2 is shown by a holder chosen from its
 * ContentType, and that type's ordinal serves as the RecyclerView view type. Link taps from
 * header, paragraph, rich paragraph and button rows go to onLinkListener. Embedded-content rows
 * also get the enclosing scroll view and a callback that redraws their own row.
 */
package com.torrodex.coach.articles.advice7

import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.extensions.inflateInto
import com.torrodex.coach.articles.items.AdviceDetailsViewHolder
import com.torrodex.coach.articles.items.ButtonViewHolder
import com.torrodex.coach.articles.items.EmbeddedVideoHolder
import com.torrodex.coach.articles.items.HeaderViewHolder
import com.torrodex.coach.articles.items.ImageViewHolder
import com.torrodex.coach.articles.items.ItemViewHolder
import com.torrodex.coach.articles.items.TextViewHolder
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

internal class AdviceDetailsAdapter(
    private val scrollView: NestedScrollView,
    private val onLinkListener: (String) -> Unit
) : BaseDiffAdapter.SimpleAdapter<ArticleContent2, ItemViewHolder<in ArticleContent2>>() {
    /**
     * Finds the row by equality in items2 and redraws only that row. An item no longer listed
     * gives indexOf -1, which equals NO_POSITION, so nothing is notified.
     */
    private val itemChangedListener: (ArticleContent2) -> Unit = { item ->
        val position = items2.indexOf(item)
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position)
        }
    }

    /**
     * Reversed by ContentType.values()[viewType] in onCreateViewHolder; for example, a BUTTON item
     * yields BUTTON's ordinal, which maps back to BUTTON.
     */
    override fun getItemViewType(position: Int) =
        items2[position].type.ordinal

    /**
     * The when has no else, so every ContentType needs a branch here, and the unchecked cast lets
     * holders of narrower item types share the adapter's holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        @Suppress("UNCHECKED_CAST")
        when (ContentType.values()[viewType]) {
            ContentType.HEADER -> HeaderViewHolder(
                parent.inflateInto(R.layout.item_advice_details_subtitle), onLinkListener
            )
            ContentType.PARAGRAPH -> TextViewHolder(
                parent.inflateInto(R.layout.item_advice_details_paragraph_simple), onLinkListener
            )
            ContentType.RICH_PARAGRAPH -> AdviceDetailsViewHolder(
                parent.inflateInto(R.layout.item_advice_details_paragraph_rich), onLinkListener
            )
            ContentType.ILLUSTRATION -> ImageViewHolder(
                parent.inflateInto(R.layout.item_advice_details_image)
            )
            ContentType.RICH_CONTENT -> EmbeddedVideoHolder(
                parent.inflateInto(R.layout.item_advice_details_html), scrollView, itemChangedListener
            )
            ContentType.BUTTON -> ButtonViewHolder(
                parent.inflateInto(R.layout.item_advice_details_button), onLinkListener
            )
        } as ItemViewHolder<ArticleContent2>
}
