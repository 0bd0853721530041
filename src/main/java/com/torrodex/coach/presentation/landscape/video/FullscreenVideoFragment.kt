/*
 * Plays one video URL full screen with ExoPlayer. The URL is stored in the argument bundle by
 * newInstance, passed through the DI module to the presenter, relayed by the view model, and
 * arrives back here in showVideo, which loads and prepares the player. The player is created
 * lazily once per fragment instance. It is attached to the view in onViewCreated, detached in
 * onDestroyView and released only in onDestroy, so it outlives view recreation.
 */
package com.torrodex.coach.presentation.landscape.video

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.databinding.FragmentFullscreenCoachingVideoBinding
import com.torrodex.coach.presentation.di.module.FullscreenVideoModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.createDataSourceFactory
import com.torrodex.coach.presentation.extensions.createExtractorsFactory
import com.torrodex.coach.presentation.extensions.createSimplePlayer
import com.torrodex.coach.presentation.extensions.withArgs
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import javax.inject.Inject
import toothpick.Scope

class FullscreenVideoFragment : BaseFragment<FullscreenVideoView, FullscreenVideoPresenter>(), FullscreenVideoView {

    /**
     * Non-null only from onCreateView until releaseBinding; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentFullscreenCoachingVideoBinding? = null

    @Inject
    lateinit var viewModel: FullscreenVideoViewModel

    /**
     * Built on first access (onViewCreated or showVideo); requireContext means that access must
     * happen while the fragment is attached.
     */
    private val simplePlayer: SimpleExoPlayer by lazy { createSimplePlayer(requireContext()) }
    private val extractorsFactory: DefaultExtractorsFactory by lazy { createExtractorsFactory() }
    private val dataSourceFactory: DefaultDataSourceFactory by lazy { createDataSourceFactory(requireContext()) }
    private val errorDialogs: ErrorDialogFactory by lazy { ErrorDialogFactory(requireContext()) }

    private val binding get() = _binding!!

    /**
     * A getter, so openNestedScope is called on every access rather than cached.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("coaching session fullscreen video scope")
    /**
     * Reads the URL from the arguments, so the fragment must be created through newInstance or
     * requireArguments throws; an absent key yields the empty default.
     */
    override val scopeModules: List<FullscreenVideoModule> get() =
        listOf(FullscreenVideoModule(viewModelOf(FullscreenVideoViewModel::class.java), requireArguments().url))
    override fun initPresenter(): FullscreenVideoPresenter = scope.getInstance(FullscreenVideoPresenter::class.java)
    override fun provideViewModel(): FullscreenVideoViewModel = viewModel
    override fun releaseBinding() {
        _binding = null
    }

    override fun showVideo(url: Uri) {
        log.info("showVideo({})", url.path)
        // Media source events go unreported; playback errors come through the player listener
        // instead.
        simplePlayer.setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(url)))
        simplePlayer.prepare()
        // Any player error is shown as the no-network dialog. The progress bar is hidden once
        // playback is not playing, through _binding?, because the callback can arrive after the
        // view is gone.
        simplePlayer.addListener(
            SupportExoPlayerListener(
                log,
                onPlayerError = {
                    showErrorDialog(errorDialogs.getNoNetwork())
                },
                onPlayerStateChanged = { isPlaying, _ ->
                    if (!isPlaying) _binding?.progressBar.changeVisibility(false)
                }
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFullscreenCoachingVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same lazy player is reattached to each new view, keeping its loaded media and
        // position.
        binding.coachingPlayerView.player = simplePlayer
    }

    override fun onDestroyView() {
        // The view is detached before super.onDestroyView(); the player is released in onDestroy,
        // so a recreated view can attach it again.
        binding.coachingPlayerView.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        simplePlayer.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Bundle delegate under the "video url" key, returning "" when the key is missing.
         */
        private var Bundle.url: String by DCKTX.bundledString("video url", "")

        fun newInstance(url: String): FullscreenVideoFragment = FullscreenVideoFragment().withArgs {
            this.url = url
        }
    }
}
