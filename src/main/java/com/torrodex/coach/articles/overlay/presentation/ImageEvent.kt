/*
 * Image load states: idle, loaded (URI plus user-image flag), or failed.
 */
package com.torrodex.coach.articles.overlay.presentation

sealed class ImageEvent {
    object Idle : ImageEvent()

    data class ImageLoaded(val uri: String, val isUserImage: Boolean) : ImageEvent()

    object Failed : ImageEvent()
}
