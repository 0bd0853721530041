package com.torrodex.coach.articles.utils

import com.torrodex.coach.articles.listener.AbstractYouTubePlayerListener
import com.torrodex.coach.articles.player.PlayerController
import com.torrodex.coach.articles.player.PlayerError
import com.torrodex.coach.articles.player.PlayerState

/**
 * A class that tracks video playback information and manages loading or cueing of videos.
 *
 * This class extends the [AbstractYouTubePlayerListener] to handle player events like errors, state changes,
 * and playback progress. It keeps track of the current video ID, playback state, and a flag that decides
 * between loading and cueing.
 *
 * Upon receiving an HTML5 player error, it stores the error for later handling.
 * When [loadPendingVideo] is called, it checks for the stored error and either loads or cues the video accordingly.
 */
class VideoPlaybackTracker : AbstractYouTubePlayerListener() {

    private var videoId: String? = null // ID of the currently playing video
    private var currentSecond: Float = 0f // Current playback time in seconds
    private var playing: Boolean = false // Flag indicating if video playback is active
    private var fullscreen: Boolean = false // Whether a video that was playing is loaded (true) or only cued (false)
    private var pendingHtml5Error: PlayerError? = null // Stores a pending HTML5 player error (if any)

    /**
     * Callback function triggered when a YouTube player encounters an error.
     *
     * This function stores HTML5 player errors for later handling in the [loadPendingVideo] method.
     *
     * @param youTubePlayer The active YouTube player instance.
     * @param error The error object representing the encountered error.
     */
    override fun onError(youTubePlayer: PlayerController, error: PlayerError) {
        // Other errors are ignored, so loadPendingVideo does nothing after them. An HTML5 error
        // stays pending until loadPendingVideo runs with a known video ID.
        if (error == PlayerError.HTML_5_PLAYER) {
            pendingHtml5Error = error
        }
    }

    /**
     * Callback function triggered when the video ID is obtained from the YouTube player.
     *
     * This function updates the internal state with the retrieved video ID.
     *
     * @param youTubePlayer The active YouTube player instance.
     * @param videoId The ID of the currently playing video.
     */
    override fun onVideoId(youTubePlayer: PlayerController, videoId: String) {
        this.videoId = videoId
    }

    /**
     * Callback function triggered when the player's state changes (e.g., playing, paused).
     *
     * This function updates the internal [playing] flag based on the new state.
     *
     * @param youTubePlayer The active YouTube player instance.
     * @param state The new state of the player.
     */
    override fun onStateChange(youTubePlayer: PlayerController, state: PlayerState) {
        // States other than PLAYING, PAUSED and ENDED leave the flag unchanged. A video that
        // buffers after playing therefore still counts as playing.
        when (state) {
            PlayerState.PLAYING -> playing = true // Set playing flag to true when playback starts
            PlayerState.PAUSED, PlayerState.ENDED -> playing = false // Set playing flag to false on pause or end
            else -> {}
        }
    }

    /**
     * Callback function triggered periodically with the current playback time.
     *
     * This function updates the internal [currentSecond] value.
     *
     * @param youTubePlayer The active YouTube player instance.
     * @param second The current playback time in seconds.
     */
    override fun onCurrentSecond(youTubePlayer: PlayerController, second: Float) {
        // Kept as the resume point, so a reload or cue after an error continues from here rather
        // than from zero.
        currentSecond = second
    }

    /**
     * Sets the internal flag so that a video that was playing is loaded by [loadPendingVideo].
     */
    fun enterFullscreen() {
        // This only matters for a video that was playing. A paused or ended video is always cued
        // whatever this flag says.
        fullscreen = true
    }

    /**
     * Clears the internal flag so that a video that was playing is only cued by [loadPendingVideo].
     */
    fun exitFullscreen() {
        fullscreen = false
    }

    /**
     * Handles loading or cueing of the video based on player state and pending errors.
     *
     * Only acts when an HTML5 player error is pending; the pending error is cleared afterwards.
     *
     * @param youTubePlayer The active YouTube player instance.
     */
    fun loadPendingVideo(youTubePlayer: PlayerController) {
        // Without a video ID nothing happens and the pending error is kept for a later call.
        videoId?.let { // Check if video ID is available

            // onError stores only HTML_5_PLAYER, so these comparisons amount to a non-null check.
            // With no pending error neither branch runs and the player is left alone.
            if (playing && pendingHtml5Error == PlayerError.HTML_5_PLAYER) {
                // Load or cue the video, depending on [fullscreen], if it was playing and there's a pending HTML5 error
                youTubePlayer.loadOrCue(fullscreen, it, currentSecond)
            } else if (!playing && pendingHtml5Error == PlayerError.HTML_5_PLAYER) {
                // Cue the video if it wasn't playing before the error and there's a pending HTML5 error
                youTubePlayer.cueVideo(it, currentSecond)
            }

            // Clear the pending error after handling
            pendingHtml5Error = null
        }
    }
}
