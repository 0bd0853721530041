package com.torrodex.coach.presentation.settings.devices.video

import com.google.android.youtube.player.YouTubePlayer
import org.slf4j.Logger

/**
 * Shows the screen's overlay (back button and buttons) whenever the video is not playing, and hides
 * it while it plays.
 */
class SupportYouTubePlaybackListener(
    private val log: Logger,
    private val setBackVisible: (Boolean) -> Unit,
    private val showBack: () -> Unit,
    private val showUi: () -> Unit,
    private val hideUi: () -> Unit
) : YouTubePlayer.PlaybackEventListener {

    override fun onPlaying() {
        log.trace("video playing")
        hideUi()
    }

    override fun onPaused() {
        log.trace("video paused")
        showUi()
    }

    override fun onStopped() {
        log.trace("video stopped")
        showBack()
    }

    override fun onBuffering(isBuffering: Boolean) {
        setBackVisible(isBuffering)
    }

    override fun onSeekTo(newPositionMillis: Int) {}
}
