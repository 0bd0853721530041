/*
 * Models the loading state of a background image for the overlay.
 */
package com.torrodex.coach.domain.realEntities.overlay

sealed class BackgroundImageState {
    object Loading : BackgroundImageState()
    object Error : BackgroundImageState()
    /**
     * isUserImage tells a user-chosen image apart from other loaded sources.
     */
    data class ImageLoaded(val uri: String, val isUserImage: Boolean) : BackgroundImageState()
}
