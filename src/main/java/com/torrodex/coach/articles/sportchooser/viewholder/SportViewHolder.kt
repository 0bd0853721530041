/*
 * Fills one history row for an activity: title, start date, summary metrics, sport icon and image,
 * click handlers, and a status badge only in debug builds. bind is the entry point and calls
 * bindImage, bindClicks and bindStatus in turn. The debug check reads the companion config, so
 * config must be assigned before the first bind.
 */
package com.torrodex.coach.articles.sportchooser.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.presentation.databinding.ItemHistoryDataBinding
import com.torrodex.coach.articles.extensions.displayName
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.articles.history3.HistoryItem
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.setup.EmojiCompatHelper
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.geonaute.geonaute.R

class SportViewHolder(
	view: View,
	private val clickListener: (DCActivity) -> Unit,
	private val longClickListener: (DCActivity) -> Unit
) : BaseViewHolder(view) {

	private val binding by lazy { ItemHistoryDataBinding.bind(itemView) }

	/**
	 * Building this array at construction forces the lazy binding at once. The order top start,
	 * top end, bottom start, bottom end is the order in which formatted summary texts are
	 * assigned.
	 */
	private val summaryViews: Array<TextView> = arrayOf(
		binding.historyItemMeasureTopStart,
		binding.historyItemMeasureTopEnd,
		binding.historyItemMeasureBottomStart,
		binding.historyItemMeasureBottomEnd
	)

	//pads the number with leading zeros up to the given count of digits
	private fun Int.zeroPadded(digits: Int): String = String.format("%0${digits}d", this)

	private fun bindClicks(activity: DCActivity) {
		with(binding.root) {
			setOnClickListener { clickListener(activity) }
			// Returning true consumes the long press, so the normal click listener does not also
			// fire.
			setOnLongClickListener {
				longClickListener(activity)
				true
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private fun bindStatus(view: TextView, status: DCActivityStatus) {
		// Takes the first four characters of the status name, so every status name must have at
		// least four. It then adds the adapter position padded to three digits; position 7 gives
		// "007".
		view.text = status.name.substring(0, 4) + adapterPosition.zeroPadded(3)
		view.setBackgroundColor(
			view.context.resolveColor(
				when {
					// Pending statuses show orange, SYNCHRONIZED shows green, and any other status
					// shows red.
					status in DCActivityStatus.pendingStatuses -> R.color.orange
					status == DCActivityStatus.SYNCHRONIZED -> R.color.green
					else -> R.color.red
				}
			)
		)
	}

	private fun bindImage(activity: DCActivity) {
		val iconResId = SportRepositoryImpl.getSportData(activity.sportId).iconResId
		binding.historyItemSportIcon.setImageDrawable(binding.root.context.getTintedDrawable(iconResId, R.color.grey_dark))
		// The same sport icon also serves as the remote image's placeholder.
		binding.historyItemImage.setPlaceholderId(iconResId)
		binding.historyItemImage.setResourceUrl(activity.imageUrl)
	}

	fun bind(data: HistoryItem.DataItem) {
		binding.historyItemTitle.text = EmojiCompatHelper.process(data.model.displayName)
		binding.historyItemDate.text = data.model.startDate.format(DateFormats.DATE_TIME)
		// zip stops at the shorter side. If the formatter returns fewer than four texts, the
		// remaining views keep their previous text.
		data.model.summary.let { summary ->
			summaryViews.zip(MetricFormatter.formatSummary(summary))
				.forEach { (view, text) ->
					view.text = text
				}
		}
		bindImage(data.model)
		bindClicks(data.model)
		// Visibility is set on every bind because holders are recycled. This keeps the badge
		// hidden in non-debug builds.
		with(binding.historyItemStatusIndicator) {
			setVisibleOrGone(config.type.isDebug)
			if (config.type.isDebug)
				bindStatus(this, data.model.status)
		}
	}

	companion object {

		/**
		 * Shared by all holders and must be assigned before any bind. Reading it while unassigned
		 * throws.
		 */
		lateinit var config: BuildConfiguration

	}

}
