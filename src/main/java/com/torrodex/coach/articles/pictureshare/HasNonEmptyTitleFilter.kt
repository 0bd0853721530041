/*
 * Accepts an ImageEvent only when it is an ImageLoaded event for a user image with a non-empty
 * uri.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.articles.overlay.presentation.ImageEvent

internal object HasNonEmptyTitleFilter : (ImageEvent) -> Boolean {

    /**
     * The is-check smart-casts the event, so isUserImage and uri are read only on ImageLoaded
     * events.
     */
    override fun invoke(imageEvent: ImageEvent) =
            imageEvent is ImageEvent.ImageLoaded &&
                    imageEvent.isUserImage &&
                    imageEvent.uri.isNotEmpty()
}
