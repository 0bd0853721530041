/*
 * Fills one activity card in the history list with its title, date, summary metrics, sport icon,
 * thumbnail and tap handlers that pass the activity back to the caller. bindActivity drives the
 * whole path and calls the private helpers for images, listeners and, in developer mode, a status
 * badge. The companion config is shared by all cards and must be set before any card binds.
 */
package com.torrodex.coach.presentation.main.report.followup.history.view_holder

import android.view.View
import android.widget.TextView
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.presentation.DCEmoji
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.databinding.ItemHistoryDataBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.displayName
import com.torrodex.coach.presentation.main.report.followup.history.SealedHistoryItem
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter

internal class HistoryCardViewHolder(
    view: View,
    private val clickListener: (DCActivity) -> Unit,
    private val longClickListener: (DCActivity) -> Unit
) : ViewHolder(view) {
    private val binding: ItemHistoryDataBinding by lazy {
        ItemHistoryDataBinding.bind(itemView)
    }
    /**
     * Fixed slot order is top-start, top-end, bottom-start, bottom-end, and summary spans fill the
     * slots in the order they are returned.
     */
    private val measureViews = with(binding) {
        arrayOf(
            historyItemMeasureTopStart,
            historyItemMeasureTopEnd,
            historyItemMeasureBottomStart,
            historyItemMeasureBottomEnd
        )
    }

    fun bindActivity(data: SealedHistoryItem.Data) {
        with(binding) {
            with(historyItemTitle) {
                text = DCEmoji.process(data.model.displayName)
            }
            with(historyItemDate) {
                text = data.model.bestPracticeTime.toString(RDates.commonDateWithTimeFormat)
            }
            // zip pairs only as many items as the shorter side holds, so with three spans the
            // bottom-end slot is not written, and any spans past four are ignored.
            val summarySpans = MetricFormatter.getSummarySpans(data.model.summary)
            (measureViews zip summarySpans).forEach { (measureView, span) ->
                measureView.text = span
            }
        }
        setSportImages(data.model)
        setClickListeners(data.model)
        with(binding) {
            val status = historyItemStatusIndicator
            // The badge is shown and filled only in developer mode.
            status.changeVisibility(config.type.isDeveloperMode)
            if (config.type.isDeveloperMode) setDebugViewContent(status, data.model.status)
        }
    }

    private fun setSportImages(activity: DCActivity) {
        with(binding) {
            val sportIcon = UiDcResources.getSportData(activity.sportId).icon

            // The same sport icon serves as the grey-tinted small icon and as the image
            // placeholder while the thumbnail URL loads.
            historyItemSportIcon.setImageDrawable(root.context.colorizeDrawable(sportIcon, R.color.grey_dark))
            historyItemImage.setPlaceholderId(sportIcon)
            historyItemImage.setResourceUrl(activity.thumbnail)
        }
    }

    private fun setDebugViewContent(indicator: TextView, status: DCActivityStatus) {
        // Text is the first four letters of the status name followed by the zero-padded adapter
        // position, so position 7 appends "007".
        indicator.text = status.name.substring(0, 4) + adapterPosition.format(3)
        // REQUIRES_SYNC is checked first and gives orange, SYNCHRONIZED gives green, and every
        // other status gives red.
        indicator.setBackgroundColor(
            indicator.context.getColorCompat(
                if (status in DCActivityStatus.REQUIRES_SYNC) R.color.orange
                else if (status == DCActivityStatus.SYNCHRONIZED) R.color.green
                else R.color.red
            )
        )
    }

    private fun setClickListeners(activity: DCActivity) {
        with(binding.root) {
            setOnClickListener { clickListener(activity) }
            setOnLongClickListener {
                longClickListener(activity)
                // Returning true marks the long press as handled, so no ordinary click follows it.
                true
            }
        }
    }

    // Zero-padded to the given number of digits
    private fun Int.format(digits: Int): String = String.format("%0${digits}d", this)

    companion object {
        // Reading this before it is assigned throws, so it must be set before the first
        // bindActivity.
        internal lateinit var config: BuildConfiguration
    }
}
