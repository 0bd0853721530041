/*
 * Hosts the ExoPlayer that plays a coaching video and shows either the player or an error layout.
 * onViewCreated builds the player and its data source and extractor factories, then attaches the
 * player to the player view; onDestroyView detaches and releases it. The presenter drives the
 * fragment through showVideo, showMediaError and changePlayerState. showVideo fades the player
 * view in, loads the state's URL and restores its saved position, while onPause reports the
 * current position back so the presenter can hand it to a later showVideo. A player listener
 * reports readiness and errors to the presenter and retries unexpected errors.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model.PlaybackState
import com.torrodex.coach.articles.playback.PlaybackCommand as PlayerCommand
import com.torrodex.coach.presentation.databinding.FragmentDashboardCoachingVideoBinding
import com.torrodex.coach.presentation.di.module.DashboardVideoModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.createDataSourceFactory
import com.torrodex.coach.presentation.extensions.createExtractorsFactory
import com.torrodex.coach.presentation.extensions.createSimplePlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import javax.inject.Inject
import toothpick.Scope

class CoachingVideoFragment : BaseFragment<CoachingVideoView, CoachingVideoPresenter>(), CoachingVideoView {

    private var _binding: FragmentDashboardCoachingVideoBinding? = null
    /**
     * Throws between releaseBinding() and the next onCreateView(), so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: CoachingVideoViewModel

    private lateinit var dataSourceFactory: DefaultDataSourceFactory
    private lateinit var extractorsFactory: DefaultExtractorsFactory

    private var simplePlayer: SimpleExoPlayer? = null
    private var viewAnimator: ViewPropertyAnimator? = null

    /**
     * Each read of this getter calls openNestedScope with the same name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("coaching video fragment scope")

    override val scopeModules get() = listOf(
        DashboardVideoModule(viewModelOf(CoachingVideoViewModel::class.java))
    )

    override fun initPresenter(): CoachingVideoPresenter = scope.getInstance(CoachingVideoPresenter::class.java)

    override fun provideViewModel(): CoachingVideoViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardCoachingVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPlayer()

        with(binding) {
            // Looks up the player's shutter view by resource name at runtime and makes it white,
            // so the area shown before the first frame is white.
            coachingPlayerView.findViewById<View>(coachingPlayerView.resources.getIdentifier("exo_shutter", "id", view.context.packageName))
                .setBackgroundColor(Color.WHITE)
            coachingPlayerView.player = simplePlayer
        }
    }

    override fun onDestroyView() {
        // Detach the player from the view before releasing it, so the view never keeps a released
        // player.
        binding.coachingPlayerView.player = null

        simplePlayer?.release()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Playback runs only when the page is visible and the presenter says the state is
        // playable; becoming hidden always pauses.
        simplePlayer?.playWhenReady = isVisibleToUser && presenter.statePlayable()
    }

    /**
     * Each command also updates the presenter's playing flag, so the position saved later carries
     * the right play/pause state.
     */
    override fun changePlayerState(command: PlayerCommand) {
        when (command) {
            PlayerCommand.PLAY -> {
                simplePlayer?.playWhenReady = true
                presenter.setPlaybackPositionPlaying(true)
            }
            PlayerCommand.PAUSE -> {
                simplePlayer?.playWhenReady = false
                presenter.setPlaybackPositionPlaying(false)
            }
            PlayerCommand.STOP -> {
                simplePlayer?.stop()
                presenter.setPlaybackPositionPlaying(false)
            }
        }
    }

    override fun showVideo(playbackState: PlaybackState) {
        log.debug("[VIDEO PAUSE] showVideo, playbackState: {}", playbackState)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(playbackState.url))

        // Stops any running fade so the new one restarts cleanly from alpha 0.
        viewAnimator?.cancel()

        with(binding) {
            presenter.onVideoFetched()
            videoMediaErrorLayout.root.changeVisibility(false)
            coachingPlayerView.run {
                visibility = View.VISIBLE
                alpha = 0f
                viewAnimator = animate()
                viewAnimator?.alpha(1F)
                        ?.setDuration(resources.getInteger(R.integer.dashboard_cross_fade_animation_time_video).toLong())
            }
        }

        simplePlayer?.let { player ->

            // Only drive the player while the current looper's thread is still running
            if (Looper.myLooper()?.thread?.isAlive == true) {
                player.playWhenReady = playbackState.playWhenReady
                // resetPosition is true only for position 0; a nonzero position keeps the player's
                // position and is set by the seek below.
                player.setMediaSource(mediaSource, playbackState.position == 0L)
                player.prepare()

                // The seek is posted to the view's handler, so it runs after the current message;
                // if the view is detached the handler is null and no seek happens. For example,
                // position 42000 with a real URL seeks to 42 s after prepare.
                if (playbackState.position != 0L && playbackState.url != Uri.EMPTY) {
                    binding.coachingPlayerView.handler?.post {
                        player.seekTo(playbackState.position)
                    }
                }
            }
        }
    }

    override fun showMediaError(url: Uri?) {
        log.debug("showMediaError " + url)
        // Ends the presenter's fetching state on error as well as on success.
        presenter.onVideoFetched()
        binding.coachingPlayerView.changeVisibility(false)
        binding.videoMediaErrorLayout.root.changeVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        // In idle, ready or buffering the current position is saved (e.g. paused at 15000 ms saves
        // 15000); an ended video, or no player at all, clears it so the next showVideo starts at
        // 0.
        when (simplePlayer?.playbackState) {
            Player.STATE_IDLE, Player.STATE_READY, Player.STATE_BUFFERING ->
                presenter.setCurrentPlaybackPosition(simplePlayer?.currentPosition ?: 0L)
            else -> presenter.clearPlaybackPosition()
        }
    }

    /**
     * Must run before showVideo, which reads the lateinit factories.
     */
    private fun setupPlayer() {
        dataSourceFactory = createDataSourceFactory(requireContext())
        extractorsFactory = createExtractorsFactory()

        simplePlayer = createSimplePlayer(requireContext()).apply {
            playWhenReady = false
            addListener(object : Player.EventListener {
                override fun onLoadingChanged(isLoading: Boolean) = Unit

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Reports the video as fetched only once it is ready and meant to play, not
                    // while buffering or paused.
                    if (playbackState == Player.STATE_READY && playWhenReady) {
                        presenter.onVideoFetched()
                    }
                }

                override fun onRepeatModeChanged(repeatMode: Int) = Unit

                override fun onPlayerError(error: ExoPlaybackException) {
                    presenter.onVideoFetched()
                    log.warn("showMediaError", error)
                    showMediaError()

                    // Only unexpected errors trigger a retry; other error types leave the error
                    // layout shown.
                    if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                        presenter.retry()
                    }
                }
            })
        }
    }

    companion object {
        fun newInstance(): CoachingVideoFragment = CoachingVideoFragment()
    }

}
