/*
 * Binds one past activity as a history row: title, start date, up to four summary metrics, sport
 * icon and image, with a tap reporting the activity id. The binding is declared lazy, but
 * summaryViews reads it at construction, so it is created then. bindItem fills the text, then the
 * summary and the icon, and finally attaches the click listener.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.databinding.ItemCoachedSessionHistoryBinding
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.torrodex.coach.articles.extensions.displayName
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.simplesession.ActivityViewItem
import com.torrodex.coach.presentation.common.MetricFormatter
import com.geonaute.geonaute.R

class HistoryViewHolder(private val historyClickCallback: (activityId: String) -> Unit, view: View)
    : BaseViewHolder<ActivityViewItem>(view) {

    private val binding: ItemCoachedSessionHistoryBinding by lazy {
        ItemCoachedSessionHistoryBinding.bind(itemView)
    }

    /**
     * Must stay declared after binding, because reading the lazy delegate before it is initialised
     * would fail. The array order fixes which formatted value lands in which slot.
     */
    private val summaryViews = with(binding) {
        arrayOf(historyItemMeasureTopStart, historyItemMeasureTopEnd, historyItemMeasureBottomStart, historyItemMeasureBottomEnd)
    }

    fun bindItem(item: ActivityViewItem) {
        with(binding) {
            // Title
            setVisibleOrGone(title, item.isTitleVisible)
            setVisibleOrGone(subtitle, item.isTitleVisible)
            historyItemTitle.text = item.activity.displayName
            historyItemDate.text = item.activity.startDate.format(DateFormats.dateTimeFormat)
            // Summary
            summaryViews.zip(MetricFormatter.formatSummary(item.activity.summary)).forEach {
                it.first.text = it.second
            }
            // Activity icon
            bindActivityIcon(item.activity)
        }

        itemView.setOnClickListener { historyClickCallback(item.activity.id) }
    }

    private fun bindActivityIcon(activity: DCActivity) {
        with(binding) {
            // sportData.iconId serves both as the tinted small icon and as the image's
            // placeholder.
            val sportData = SportRepositoryImpl.getSportData(activity.sportId)
            val sportIconDrawable = itemView.context.getTintedDrawable(sportData.iconId, R.color.grey_dark)
            historyItemSportIcon.setImageDrawable(sportIconDrawable)
            historyItemImage.setPlaceholderId(sportData.iconId)
            historyItemImage.setResourceUrl(activity.resourceUrl)
        }
    }
}
