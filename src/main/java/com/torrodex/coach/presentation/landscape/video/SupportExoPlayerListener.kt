/*
 * Turns ExoPlayer's Player.EventListener callbacks into optional Kotlin lambdas, so a caller
 * passes only the handlers it needs as named constructor arguments. Each override first logs the
 * event through the optional logger and then forwards the arguments to the matching lambda. A
 * missing logger or lambda makes that step do nothing, so an instance built with no arguments only
 * receives events. Two events reach their lambda with fewer arguments than the listener method
 * gets, because the reason values are not passed on.
 */
package com.torrodex.coach.presentation.landscape.video

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import org.slf4j.Logger

class SupportExoPlayerListener(
    private val log: Logger? = null,
    private val onPlaybackParametersChanged: ((PlaybackParameters) -> Unit)? = null,
    private val onTracksChanged: ((TrackGroupArray, TrackSelectionArray) -> Unit)? = null,
    private val onPlayerError: ((ExoPlaybackException) -> Unit)? = null,
    private val onPlayerStateChanged: ((Boolean, Int) -> Unit)? = null,
    private val onLoadingChanged: ((Boolean) -> Unit)? = null,
    private val onPositionDiscontinuity: (() -> Unit)? = null,
    private val onRepeatModeChanged: ((Int) -> Unit)? = null,
    private val onTimelineChanged: ((Timeline, Any?) -> Unit)? = null
) : Player.EventListener {

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        log?.debug("onPlaybackParametersChanged({})", playbackParameters)
        onPlaybackParametersChanged?.invoke(playbackParameters)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        log?.debug("onTracksChanged({}, {})", trackGroups, trackSelections)
        onTracksChanged?.invoke(trackGroups, trackSelections)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Errors are logged at warn level with the exception attached, so the stack trace is kept,
        // while every other event is logged at debug level.
        log?.warn("onPlayerError(${error::class.java.simpleName})", error)
        onPlayerError?.invoke(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        log?.debug("onPlayerStateChanged({}, {})", playWhenReady, playbackState)
        onPlayerStateChanged?.invoke(playWhenReady, playbackState)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        log?.debug("onLoadingChanged({})", isLoading)
        onLoadingChanged?.invoke(isLoading)
    }

    /**
     * The discontinuity reason is neither logged nor forwarded, so the callback only learns that a
     * jump in position happened, not why.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        log?.debug("onPositionDiscontinuity()")
        onPositionDiscontinuity?.invoke()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        log?.debug("onRepeatModeChanged({})", repeatMode)
        onRepeatModeChanged?.invoke(repeatMode)
    }

    /**
     * The change reason is dropped here, so the callback receives only the timeline and manifest,
     * and the manifest may be null.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        log?.debug("onTimelineChanged({}, {})", timeline, manifest)
        onTimelineChanged?.invoke(timeline, manifest)
    }
}
