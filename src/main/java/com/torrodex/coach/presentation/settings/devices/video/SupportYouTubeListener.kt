package com.torrodex.coach.presentation.settings.devices.video

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands the initialised player on only while the fragment is still started; a player that arrives
 * after the fragment stopped is released at once.
 */
class SupportYouTubeListener(
    private val fragmentStarted: AtomicBoolean,
    private val log: Logger,
    private val onInit: (YouTubePlayer, Boolean) -> Unit,
    private val onFailure: (YouTubeInitializationResult) -> Unit
) : YouTubePlayer.OnInitializedListener {

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        if (fragmentStarted.get()) {
            onInit(player, wasRestored)
        } else {
            log.debug("youtube player ready after the screen stopped: released")
            player.release()
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, error: YouTubeInitializationResult) {
        log.warn("youtube player failed: {}", error)
        onFailure(error)
    }
}
