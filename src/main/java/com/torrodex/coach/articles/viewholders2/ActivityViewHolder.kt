/*
 * Binds one history entry to a row: title, date, four formatted summary measures, a tinted sport
 * icon and the activity picture, plus a click that reports the activity id through
 * historyClickCallback.
 */
package com.torrodex.coach.articles.viewholders2

import android.view.View
import android.widget.TextView
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.bindings.HistoryItemBinding2
import com.torrodex.coach.articles.extensions.displayName
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.formatting.MetricFormatter
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.torrodex.coach.articles.viewitems.HistoryViewItem
import com.geonaute.geonaute.R

class ActivityViewHolder(
    private val historyClickCallback: (String) -> Unit,
    view: View
) : BaseViewHolder<HistoryViewItem>(view) {

    private val binding by lazy { HistoryItemBinding2.bind(itemView) }

    /**
     * Reading binding here forces the lazy binding at construction; the array order decides
     * placement, so the first formatted string goes top start, the second top end, and so on.
     */
    private val summaryViews = arrayOf<TextView>(
        binding.historyItemMeasureTopStart,
        binding.historyItemMeasureTopEnd,
        binding.historyItemMeasureBottomStart,
        binding.historyItemMeasureBottomEnd
    )

    /**
     * The sport icon id is used twice: tinted grey_dark for the small icon, and untinted as the
     * placeholder id for the picture view.
     */
    private fun bindImage(activity: DCActivity) {
        val iconId =
            SportRepositoryImpl.getSportData(activity.sportId).iconId
        val drawable =
            itemView.context.getTintedDrawable(iconId, R.color.grey_dark)
        binding.historyItemSportIcon.setImageDrawable(drawable)
        binding.historyItemImage.setPlaceholderId(iconId)
        binding.historyItemImage.setResourceUrl(activity.pictureUrl)
    }

    fun bind(item: HistoryViewItem) = with(binding) {
        title.setVisibleOrGone(item.titleVisible)
        // Subtitle follows titleVisible too, so title and subtitle always show or hide together.
        subtitle.setVisibleOrGone(item.titleVisible)
        historyItemTitle.setText(item.activity.displayName)
        historyItemDate.setText(item.activity.startDate.format(DateFormats.dateTimeFormat))
        val formatter = MetricFormatter
        // zip stops at the shorter side, so with three summary strings only the first three views
        // are set and any extra strings are dropped.
        summaryViews
            .zip(formatter.formatSummary(item.activity.summary))
            .forEach { (view, stringRepresentation) ->
                view.setText(stringRepresentation)
            }
        bindImage(item.activity)
        itemView.setOnClickListener {
            historyClickCallback(item.activity.id)
        }
    }
}
