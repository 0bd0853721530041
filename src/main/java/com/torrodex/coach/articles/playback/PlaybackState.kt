/*
 * Playback snapshot of URI, position and play flag; defaults are empty, zero and false.
 */
package com.torrodex.coach.articles.playback

import android.net.Uri

data class PlaybackState(
    val url: Uri = Uri.EMPTY,
    val position: Long = 0L,
    val playWhenReady: Boolean = false
)
