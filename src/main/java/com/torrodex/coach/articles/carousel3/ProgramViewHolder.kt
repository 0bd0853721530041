/*
 * Fills a program-in-progress carousel card. It sizes the card, forwards taps with the item and
 * its binding adapter position, and sets the title, image URL and placeholder. It then renders a
 * Compose overlay on the card's ComposeView. The overlay describes the next session as today,
 * tomorrow or a date without the year, and uses a highlight colour when the session is today.
 */
package com.torrodex.coach.articles.carousel3

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.torrodex.coach.articles.bindings.ItemCarouselBinding2
import com.torrodex.coach.articles.carousel2.ProgramUnderwayCarouselItem
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.setup.WonderTheme
import com.torrodex.coach.articles.theme.AppTheme
import com.geonaute.geonaute.R
import org.joda.time.LocalDate

class ProgramViewHolder(
    view: View,
    private val itemClickListener: (ProgramUnderwayCarouselItem, Int) -> Unit
) : BaseCarouselViewHolder<ProgramUnderwayCarouselItem>(view) {

    private val binding = ItemCarouselBinding2.bind(view)

    companion object {
        private val dateFormatPattern: String = DateFormats.dateNoYearFormat
    }

    fun bind(item: ProgramUnderwayCarouselItem, singleItem: Boolean) {
        sizeBackground(binding.itemCarouselBackground, singleItem)
        // bindingAdapterPosition gives the position within the adapter that bound this holder,
        // read at tap time.
        binding.root.setOnClickListener { itemClickListener(item, bindingAdapterPosition) }
        binding.itemCarouselTitleLabel.text = item.title
        binding.itemCarouselBackground.apply {
            resourceUrl = item.imageUrl
            placeholderId = getPlaceholderId(item.sportId)
        }

        binding.itemCarouselOverlayText.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.c.b)
            setContent {
                // The date is read inside the composition, so it is taken again on each
                // recomposition.
                val today = LocalDate.now()
                WonderTheme {
                    // The date is matched by equality against tomorrow first, then today. A
                    // session two days out, or one already past, falls through to the formatted
                    // date.
                    val day = when (item.nextSession) {
                        today.plusDays(1) -> stringResource(R.string.Home_Programs_Underway_Tomorrow)
                        today -> stringResource(R.string.Home_Programs_Underway_Today)
                        else -> item.nextSession.toString(dateFormatPattern)
                    }
                    // The chosen day label is inserted into the session-date string, which is
                    // returned with HTML formatting for HtmlText.
                    val text = TextFormatterImpl.getStringHtml(R.string.Home_Programs_Underway_Session_date, day)
                    // Only a session today gets the highlight; tomorrow's session uses the normal
                    // overlay background.
                    val backgroundColor = if (item.nextSession == today) {
                        AppTheme.colors.highlightBackground
                    } else {
                        AppTheme.colors.overlayBackground
                    }
                    ProgramTextOverlay(text, backgroundColor)
                }
            }
        }
    }
}
