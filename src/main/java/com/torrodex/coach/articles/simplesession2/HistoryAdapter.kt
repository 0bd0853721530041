/*
 * Binds one completed-session history row. It shows an optional title and subtitle header, the
 * session title and date, a sport icon tinted grey_dark, and an image loaded from a URL with the
 * sport icon as placeholder. It also fills up to four summary measures and reports the session id
 * on click.
 */
package com.torrodex.coach.articles.simplesession2

import com.torrodex.coach.presentation.databinding.ItemCoachedSessionHistoryBinding
import com.torrodex.coach.articles.adapter.BindingDelegate
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R

class HistoryAdapter(
    private val historyItemClickListener: (String) -> Unit
) : BindingDelegate<SessionItem.HistoryItem, ItemCoachedSessionHistoryBinding>(ItemCoachedSessionHistoryBinding::inflate) {

    override fun isForItem(item: Any) = item is SessionItem.HistoryItem

    override fun bind(binding: ItemCoachedSessionHistoryBinding, item: SessionItem.HistoryItem) {
        // Title and subtitle follow the same flag, so they are always shown or hidden together.
        binding.title.setVisibleOrGone(item.isTitleVisible)
        binding.subtitle.setVisibleOrGone(item.isTitleVisible)
        binding.historyItemTitle.text = item.title
        binding.historyItemDate.text = item.completionDate
        val icon = binding.root.context.getTintedDrawable(item.sportIcon, R.color.grey_dark)
        binding.historyItemSportIcon.setImageDrawable(icon)
        // The placeholder is assigned before setResourceUrl, so the image view already has it when
        // the URL is given.
        binding.historyItemImage.placeholderId = item.sportIcon
        binding.historyItemImage.setResourceUrl(item.imageUrl)
        // Summary spans fill the measure views in order; surplus views are emptied and surplus spans ignored
        val measureViews = arrayOf(
            binding.historyItemMeasureTopStart,
            binding.historyItemMeasureTopEnd,
            binding.historyItemMeasureBottomStart,
            binding.historyItemMeasureBottomEnd
        )
        // With three spans, the bottom-end view is emptied, so a reused binding shows no text
        // from a previous item.
        measureViews.forEachIndexed { index, measureView ->
            measureView.text = item.summarySpans.getOrNull(index) ?: ""
        }
        // The lambda captures this item's sessionId. A reused view's earlier listener is replaced,
        // so a click never reports a previous item's id.
        binding.root.setOnClickListener { historyItemClickListener(item.sessionId) }
    }
}
