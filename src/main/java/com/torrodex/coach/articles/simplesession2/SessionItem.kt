/*
 * Sealed model of the rows in the simple session list. Each of the four subclasses is matched by
 * the isForItem check of one delegate: SummaryAdapter, SectionAdapter, AssociatedAdvicesAdapter or
 * HistoryAdapter.
 */
package com.torrodex.coach.articles.simplesession2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

sealed class SessionItem {

    data class SummaryItem(@StringRes val description: Int) : SessionItem()

    /**
     * A plain class, not a data class, so two instances with equal fields are not equal under
     * equals.
     */
    class SectionItem(
        @StringRes val title: Int,
        val description: CharSequence,
        val number: Int
    ) : SessionItem()

    data class AssociatedAdviceItem(val carouselState: CarouselState) : SessionItem() {
        /**
         * Shared instances: placeholderItem holds an idle carousel and defaultItem an error
         * carousel.
         */
        companion object {
            const val padding = 8
            val placeholderItem = AssociatedAdviceItem(CarouselState.Idle)
            val defaultItem = AssociatedAdviceItem(CarouselState.Error())
        }
    }

    /**
     * HistoryAdapter reads summarySpans by index into four slots. Spans past the fourth are never
     * shown.
     */
    data class HistoryItem(
        val sessionId: String,
        val title: CharSequence,
        val completionDate: CharSequence,
        @DrawableRes val sportIcon: Int,
        val imageUrl: String,
        val summarySpans: List<CharSequence>,
        val isTitleVisible: Boolean
    ) : SessionItem()
}
