/*
 * Binds a card for a past activity. It shows or hides the title and subtitle, then shows the
 * activity's name, its date, up to four summary metrics, and a sport badge with a thumbnail.
 * Tapping the card passes the activity id to the caller. The four metric views are collected once,
 * so each bind only has to pair them with formatted spans.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import android.widget.TextView
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter
import com.torrodex.coach.presentation.databinding.ItemCoachedSessionHistoryBinding
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.displayName
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HistoryViewItem

internal class HistoryCardViewHolder(
    private val historyClickCallback: (String) -> Unit,
    view: View
) : ProgramSessionViewHolder<HistoryViewItem>(view) {
    private val binding by lazy { ItemCoachedSessionHistoryBinding.bind(itemView) }
    /**
     * Reading binding here forces the lazy binding during construction, and this order puts the
     * first to fourth spans into top-start, top-end, bottom-start and bottom-end.
     */
    private val measureViews: Array<TextView> =
        with(binding) {
            arrayOf(
                historyItemMeasureTopStart, historyItemMeasureTopEnd,
                historyItemMeasureBottomStart, historyItemMeasureBottomEnd
            )
        }

    override fun bind(item: HistoryViewItem) = with(binding) {
        with(binding) {
            title.changeVisibility(item.isTitleVisible)
            subtitle.changeVisibility(item.isTitleVisible)
        }
        historyItemTitle.text = item.activity.displayName
        historyItemDate.text = item.activity.bestPracticeTime.toString(RDates.commonDateWithTimeFormat)
        // zip stops at the shorter side, so with three spans only the first three views get new
        // text and the bottom-end view keeps what it had.
        measureViews.zip(MetricFormatter.getSummarySpans(item.activity.summary)) { view, span ->
            view.text = span
        }
        setSportImages(item.activity)
        itemView.setOnClickListener {
            historyClickCallback(item.activity.id)
        }
    }

    private fun setSportImages(activity: DCActivity) = with(binding) {
        // The sport's icon is used both for the grey-tinted badge and as the placeholder while the
        // thumbnail loads.
        val sportDataIcon = UiDcResources.getSportData(activity.sportId).icon
        historyItemSportIcon.setImageDrawable(
            itemView.context.colorizeDrawable(sportDataIcon, R.color.grey_dark)
        )
        historyItemImage.setPlaceholderId(sportDataIcon)
        historyItemImage.setResourceUrl(activity.thumbnail)
    }
}
