/*
 * Models what a carousel shows: hidden, idle, loading, an error with an optional message, or a
 * list of items. Each state carries its content, error text and visibility flags.
 */
package com.torrodex.coach.presentation.common.view.carousel

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem

sealed class CarouselState(
    val content: List<CarouselItem>? = null,
    val errorMessage: CharSequence? = null,
    open val isCatalogAvailable: Boolean = true
) {
    object Hidden : CarouselState(content = emptyList())

    /**
     * Idle hides content. An empty Data is the only other state that reports content as not
     * visible.
     */
    object Idle : CarouselState(content = emptyList()) {
        override val isContentVisible = false
    }

    /**
     * Loading is the only state that reports the catalog as unavailable.
     */
    object Loading : CarouselState(content = emptyList()) {
        override val isCatalogAvailable = false
    }

    data class Error(val message: CharSequence? = null) : CarouselState(errorMessage = message)

    data class Data(val items: List<CarouselItem>) : CarouselState(content = items) {
        /**
         * Data(emptyList()) reports its content as not visible.
         */
        override val isContentVisible: Boolean
            get() = items.isNotEmpty()
    }

    open val isContentVisible = true

    /**
     * Only a failed carousel is worth loading again, e.g. once the network is back.
     */
    val makeSenseToReload: Boolean get() = this is Error
}
