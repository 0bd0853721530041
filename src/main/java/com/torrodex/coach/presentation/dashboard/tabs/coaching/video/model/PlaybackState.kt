/*
 * Holds a video URI, a playback position and whether playback should start once ready.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model

import android.net.Uri

data class PlaybackState(
    val url: Uri = Uri.EMPTY,
    val position: Long = 0,
    val playWhenReady: Boolean = false,
)
