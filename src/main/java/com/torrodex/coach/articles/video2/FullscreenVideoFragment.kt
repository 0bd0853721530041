/*
 * Plays one video URL full screen with an ExoPlayer and has a close button that asks the presenter
 * to go back. newInstance stores the URL in the fragment arguments, which are read lazily on first
 * access. showVideo2 builds a progressive media source from two lazily built factories, prepares
 * the player and listens for load and error events. One player exists per fragment instance: it is
 * attached to the view in onViewCreated, detached in onDestroyView and released in onDestroy.
 */
package com.torrodex.coach.articles.video2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.FullscreenCoachingVideoBinding
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.PlayerFactories
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import javax.inject.Inject

internal class FullscreenVideoFragment : InjectableFragment<FullscreenVideoView,
        FullscreenVideoPresenter>(), FullscreenVideoView{

    /**
     * Delegates to isReady, so every read returns that field's current value.
     */
    override val isBindEnabled: Boolean by ::isReady
    private var isReady = false

    @Inject
    lateinit var fullscreenVideoPresenter: FullscreenVideoPresenter


    companion object {
        private const val PARAM_URL = "video url"

        /**
         * Bundle extension that reads and writes the URL under PARAM_URL, with an empty-string
         * default when the key is missing.
         */
        private var Bundle.url by BundleProperties.stringProperty(PARAM_URL, "")

        fun newInstance(url: String): FullscreenVideoFragment {
            return FullscreenVideoFragment().withArgs {
                this.url = url
            }
        }
    }

    /**
     * Unsynchronised lazy, so it must only be read from one thread. requireArguments throws if the
     * fragment was built without arguments.
     */
    val url: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().url
    }

    private var _binding: FullscreenCoachingVideoBinding? = null

    /**
     * Non-null only between onCreateView and clearBinding. Reading it outside that window throws.
     */
    private val binding: FullscreenCoachingVideoBinding
        get() = _binding!!

    val viewModel : FullscreenVideoViewModel by viewModels()

    /**
     * Created on first use, normally in onViewCreated. Because requireContext is called, first
     * access must happen while the fragment is attached.
     */
    private val player by lazy(LazyThreadSafetyMode.NONE) { PlayerFactories.createPlayer(this, requireContext()) }
    private val dataSourceFactory by lazy(LazyThreadSafetyMode.NONE) { PlayerFactories.createTrackSelector(this) }
    private val httpDataSourceFactory by lazy(LazyThreadSafetyMode.NONE) { PlayerFactories.createDataSourceFactory(this, requireContext()) }
    private val playerHelper by lazy(LazyThreadSafetyMode.NONE) { ErrorDialogFactory(requireContext()) }

    /**
     * Each call sets a new source and adds another listener. Calling it twice on one fragment
     * makes every player event reach two listeners.
     */
    override fun showVideo2(url: Uri) {
        logger.info("showVideo({})", url.path)
        val videoSource: MediaSource = ProgressiveMediaSource.Factory(httpDataSourceFactory, dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(url))
        player.run {
            setMediaSource(videoSource)
            prepare()
            addListener(object : Player.Listener {
                override fun onLoadingChanged(isLoading: Boolean) {
                    if (!isLoading) {
                        // Uses the nullable binding because loading can end after the view has
                        // been destroyed.
                        _binding?.progressBar?.setVisibleOrGone(false)
                    }
                }
                override fun onPlayerError(error: PlaybackException) {
                    // Any playback failure is shown as a network error dialog.
                    showErrorDialog(playerHelper.createNetworkError())
                }
            })
        }
    }


    override fun clearBinding() {
        _binding = null
    }
    override fun providePresenter(): FullscreenVideoPresenter {
        return fullscreenVideoPresenter
    }

    override fun provideViewModel(): FullscreenVideoViewModel {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        _binding = FullscreenCoachingVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The player is detached from the view before the view is destroyed; it is released in
        // onDestroy so a recreated view can attach it again.
        binding.coachingPlayerView.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here lets a recreated view reuse the same player and its prepared media.
        binding.coachingPlayerView.player = player
        binding.closeButton.setOnClickListener { presenter.navigateBack() }
    }
}
