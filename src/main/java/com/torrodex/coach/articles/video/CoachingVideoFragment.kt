/*
 * Hosts one ExoPlayer inside a player view for a coaching video and drives it from presenter
 * calls. initPlayer builds the player in onViewCreated, the player is attached to the view, and
 * showVideo then loads a PlaybackState that gives the url, start position and playWhenReady. The
 * player's listener reports readiness and errors back to the presenter. handleCommand and the
 * pause and resume callbacks keep the presenter's playback flag and saved position in step with
 * the player, so a position saved in onPause can come back through a later showVideo.
 * onDestroyView detaches the player and releases it.
 */
package com.torrodex.coach.articles.video

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.CoachingVideoBinding
import com.torrodex.coach.articles.extensions.PlayerFactories
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.playback.PlaybackCommand
import com.torrodex.coach.articles.playback.PlaybackState
import com.geonaute.geonaute.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class CoachingVideoFragment : BaseMvpFragment<VideoCoachingView, VideoCoachingPresenter>(), VideoCoachingView {

    lateinit var coachingVideoPresenter: VideoCoachingPresenter

    override fun createPresenter(): VideoCoachingPresenter = coachingVideoPresenter

    val coachingViewModel: VideoCoachingViewModel by viewModels()

    override fun getViewModel() = coachingViewModel

    private var _binding: CoachingVideoBinding? = null

    /**
     * Throws if read before onCreateView or after clearBinding nulls the backing field, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated and released in onDestroyView; every use goes through ?. so calls
     * made while it is null do nothing.
     */
    private var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View? {
        _binding = CoachingVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun showMediaError(uri: Uri?) {
        log.debug("showMediaError $uri")
        presenter.releaseVideoFocus()
        // Swaps the player view for the error layout; showVideo does the reverse.
        binding.coachingPlayerView.setVisibleOrGone(false)
        binding.videoMediaErrorLayout.root.setVisibleOrGone(true)
    }

    override fun isPlayerRestored() : Boolean {
        return playbackPreviouslyStopped
    }

    override fun showVideo(playbackState: PlaybackState) {
        log.debug("[VIDEO PAUSE] showVideo, playbackState: {}", playbackState)

        // Reading the two lazy factories here is what first builds them, on the first showVideo
        // call.
        val source: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, mediaSourceFactory)
            .createMediaSource(MediaItem.fromUri(playbackState.url))

        // Cancels a fade still running from an earlier call before a new one starts from alpha 0.
        playerAnimator?.cancel()
        presenter.releaseVideoFocus()
        binding.videoMediaErrorLayout.root.setVisibleOrGone(false)
        binding.coachingPlayerView.apply {
            visibility = View.VISIBLE
            alpha = 0f
            playerAnimator = animate()?.alpha(1f)?.setDuration(
                resources.getInteger(R.integer.dashboard_cross_fade_animation_time_video).toLong()
            )
            // Inside run, seekTo and the media calls go to the player, while handler resolves to
            // the player view's Handler.
            this@CoachingVideoFragment.player?.run {
                if (Looper.myLooper()?.thread?.isAlive == true) {
                    playWhenReady = playbackState.playWhenReady
                    // The second argument resets to the default start position only when the saved
                    // position is 0; otherwise the position is restored below. With position 15000
                    // and a non-empty url, the source is set without a reset and prepared, and
                    // seekTo(15000) is posted to run after this call returns.
                    setMediaSource(source, playbackState.position == 0.toLong())
                    prepare()
                    if (playbackState.position != 0.toLong() && playbackState.url != Uri.EMPTY) {
                        handler?.post { seekTo(playbackState.position) }
                    }
                }
            }
        }
    }

    override fun handleCommand(command: PlaybackCommand) {
        when (command) {
            PlaybackCommand.PLAY -> {
                // PLAY and PAUSE only toggle playWhenReady and keep the loaded media, while STOP
                // stops the player; all three report the new state through setPlaybackFlag.
                player?.playWhenReady = true
                presenter.setPlaybackFlag(true)
            }
            PlaybackCommand.PAUSE -> {
                player?.playWhenReady = false
                presenter.setPlaybackFlag(false)
            }
            PlaybackCommand.STOP -> {
                player?.stop()
                presenter.setPlaybackFlag(false)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun onDestroyView() {
        // Detach the player from the view before releasing it so the view does not keep a released
        // instance.
        binding.coachingPlayerView.player = null
        player?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A null player gives a null state, which falls to the else branch like STATE_ENDED and
        // resets the presenter's playback state instead of saving a position.
        when (player?.playbackState) {
            Player.STATE_IDLE, Player.STATE_READY, Player.STATE_BUFFERING -> {
                presenter.playbackPosition = player?.currentPosition ?: 0.toLong()
            }
            else ->  presenter.resetPlaybackState()
        }
        // Always pauses here; onResume restores playWhenReady from presenter.isActivelyPlaying.
        player?.playWhenReady = false
    }

    private var playbackPreviouslyStopped: Boolean = false

    override fun onResume() {
        super.onResume()
        player?.run {
            playWhenReady = presenter.isActivelyPlaying
        }
    }

    /**
     * Lazy without locking; both factories are first read in showVideo.
     */
    private val mediaSourceFactory by lazy(LazyThreadSafetyMode.NONE) {
        PlayerFactories.createTrackSelector(this)
    }

    private val dataSourceFactory by lazy(LazyThreadSafetyMode.NONE) {
        PlayerFactories.createDataSourceFactory(this, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPlayer()

        binding.coachingPlayerView.apply {
            // White shutter background behind the video
            findViewById<View>(resources.getIdentifier("exo_shutter", "id", view.context.packageName)).setBackgroundColor(
                Color.WHITE
            )
            player = this@CoachingVideoFragment.player
        }
    }

    private fun initPlayer() {
        // Starts paused so nothing plays until showVideo or a PLAY command sets playWhenReady.
        player = PlayerFactories.createPlayer(this, requireContext()).apply {
            playWhenReady = false
            addListener(object : Player.Listener {

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int,
                ) {
                    // Calls releaseVideoFocus only once playback actually starts, meaning ready
                    // with playWhenReady true; a ready but paused player does not trigger it here.
                    if (playbackState == Player.STATE_READY && playWhenReady) {
                        presenter.releaseVideoFocus()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    presenter.releaseVideoFocus()
                    log.warn("showMediaError", error)
                    showMediaError()
                    // Only errors of TYPE_UNEXPECTED ask the presenter to retry; other errors
                    // leave the error layout shown.
                    if (error is ExoPlaybackException
                        && error.type == ExoPlaybackException.TYPE_UNEXPECTED
                    ) presenter.retryPlayback()
                }
            })
        }
    }

    /**
     * Holds the current fade so the next showVideo can cancel it.
     */
    private var playerAnimator: ViewPropertyAnimator? = null

    companion object {
        fun newInstance() = CoachingVideoFragment()
    }

}
