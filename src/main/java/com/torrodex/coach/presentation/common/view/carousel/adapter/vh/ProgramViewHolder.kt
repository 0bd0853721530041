/*
 * Binds an underway-program carousel item. It sizes the card, routes clicks, and loads the title
 * and image, then colours and labels an overlay from the next session date. Both choices compare
 * that date with today's LocalDate. The colour is green only for a session today, and the label
 * reads today, tomorrow, or the date formatted without a year.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.view.View

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ProgramUnderwayCarouselItem
import com.torrodex.coach.presentation.databinding.ItemCarouselProgramPreviewBinding
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.setHtml

import org.joda.time.LocalDate

class ProgramViewHolder(view: View, private val itemClickListener: (ProgramUnderwayCarouselItem) -> Unit) : CarouselItemViewHolder<ProgramUnderwayCarouselItem>(view) {

    private val binding = ItemCarouselProgramPreviewBinding.bind(view)

    override fun bind(item: ProgramUnderwayCarouselItem, singleItem: Boolean) = with(binding) {
        setupCardLayout(itemCarouselBackground, singleItem)

        root.setOnClickListener { itemClickListener(item) }
        itemCarouselTitleLabel.text = item.title
        itemCarouselBackground.setResourceUrl(item.imageUrl)
        itemCarouselBackground.placeholderId = getPlaceholder(item.sportId)

        // Read once, so that the colour and the label are judged against the same day.
        val date = LocalDate.now()
        itemCarouselOverlayText.setBackgroundColor(
            root.context.getColorCompat(
                when (item.nextSession) {
                    // Green only for a session today; any other date, past or future, falls to
                    // blue.
                    date -> R.color.carousel_green
                    else -> R.color.carousel_blue
                }
            )
        )

        // The day text is given to resolveRawString with the session-date string, and the result
        // is rendered as HTML.
        itemCarouselOverlayText.setHtml(
            UiL10n.resolveRawString(
                R.string.Home_Programs_Underway_Session_date,
                when (item.nextSession) {
                    // Tomorrow and today cannot both match, so the order of these branches does
                    // not change the result.
                    date.plusDays(1) -> itemCarouselOverlayText.context.getString(R.string.Home_Programs_Underway_Tomorrow)
                    date -> itemCarouselOverlayText.context.getString(R.string.Home_Programs_Underway_Today)
                    else -> item.nextSession.toString(LOCAL_DATE_FORMAT)
                }
            )
        )
    }

    companion object {
        /**
         * Used for any session date that is neither today nor tomorrow.
         */
        private val LOCAL_DATE_FORMAT = RDates.commonDateWithoutYearFormat
    }
}
