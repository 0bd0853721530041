/*
 * Shows a sensor-pairing tutorial video with buttons for scanning, a text tutorial and going back,
 * and sends each click to the presenter. When the YouTube API service is available, a child
 * YouTubePlayerSupportFragment is initialized in every onStart. Otherwise a WebView with
 * JavaScript enabled loads an embed URL. The playback position is kept in continueAtMillis: stop()
 * records it, onSaveInstanceState writes it to the Bundle, tryRestoreState reads it back, and
 * start() loads the video from it. playerStarted marks whether playback is running, and the player
 * is released on save, on stop and when the view is destroyed.
 */
package com.torrodex.coach.presentation.settings.devices.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.data.common.getMetadata
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationFragmentDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentSensorTutorialVideoBinding
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.properties.Delegates
import toothpick.Scope
import toothpick.config.Module

class VideoTutorialSensorFragment :
    BaseFragment<VideoTutorialSensorView, VideoTutorialSensorPresenter>(), VideoTutorialSensorView,
    BackListener {
    companion object {
        /**
         * The %s is filled with the tutorial video id string resource in the WebView fallback of
         * onViewCreated.
         */
        private const val YOUTUBE_URL_FORMAT = "https://www.youtube.com/embed/%s"

        fun newInstance() = VideoTutorialSensorFragment()

        /**
         * Reads and writes the resume position as an Int under a fixed Bundle key, through
         * DCKTX.bundledInt.
         */
        private var Bundle.millis: Int by DCKTX.bundledInt("youtube::seek::millis")
        /**
         * Metadata key that getMetadata looks up to get the API key passed to initialize in
         * onStart.
         */
        private const val YOUTUBE_KEY = "com.torrodex.coach.youtube.API_KEY"
    }

    /**
     * Set in onCreateView and cleared by releaseBinding; the binding getter throws while this is
     * null.
     */
    private var _binding: FragmentSensorTutorialVideoBinding? = null

    @Inject
    lateinit var viewModel: VideoTutorialSensorViewModel

    /**
     * Assigned in the listener's onInit and cleared by releaseVideoPlayer; while it is null, the
     * calls in lifecycle methods are skipped.
     */
    internal var youtube: YouTubePlayer? = null

    private val bottomBarDelegate by lazy { BottomBarDelegate(log) }

    /**
     * Resume position in milliseconds, starting at 0; stop() and tryRestoreState update it, and
     * each change is logged.
     */
    private var continueAtMillis: Int by Delegates.observable(0) { _, _, millis ->
        log.debug("playing millis {}", millis)
    }

    private var playerFragment: YouTubePlayerSupportFragment? by DCKTX.childFragment(R.id.youtubePlayerContainer)

    /**
     * True while the video is playing and false after stop() or releaseVideoPlayer; start() and
     * stop() also lock on it.
     */
    private val playerStarted = AtomicBoolean(false)

    /**
     * True between onStart and onStop, and shared with SupportYouTubeListener.
     */
    internal val fragmentStarted = AtomicBoolean(false)

    /**
     * Worked out once, on first use, so a later change in the service's availability is not
     * noticed; it needs an attached context.
     */
    private val isYouTubeAvailable by lazy(LazyThreadSafetyMode.NONE) {
        YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(requireContext()) == YouTubeInitializationResult.SUCCESS
    }

    private val youtubeApiKey by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().getMetadata(YOUTUBE_KEY)
    }

    /**
     * Clicking a tagged link in the warning text opens the settings that the presenter picks.
     */
    private val scanningWarningClickHandler by lazy {
        DCTagHandler.Click(color = R.color.white.resolved, underlined = true, listener = {
            presenter.openMostRelativeSettings()
        })
    }

    private val scanningWarning by lazy {
        BottomBarAppearance.Html(
            text = UiL10n.resolveRawString(R.string.Android_Alert_Strip_HR_sensors_disabled),
            tagHandler = scanningWarningClickHandler,
        )
    }

    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }

    private val gpsDelegate by lazy { LocationFragmentDelegate(this) }

    /**
     * onInit starts the video at the saved position, sets up the player controls, and lets
     * playback events show or hide the back button. onFailure releases the player and shows the
     * back button so the user can still leave.
     */
    private val youtubeListener by lazy {
        SupportYouTubeListener(fragmentStarted, log,
            onInit = { player, _ ->
                player.start()
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
                player.setShowFullscreenButton(false)
                player.setPlaybackEventListener(
                    SupportYouTubePlaybackListener(
                        log,
                        setBackVisible = { visible -> setupOverlay(visible) },
                        showBack = { setupOverlay(true) },
                        showUi = { setupOverlay(true) },
                        hideUi = { setupOverlay(false) },
                    )
                )
                youtube = player
            },
            onFailure = { _ ->
                releaseVideoPlayer()
                setupOverlay(true)
            },
        )
    }

    /**
     * Throws before onCreateView and after releaseBinding, which is why setupOverlay reads
     * _binding directly.
     */
    private val binding: FragmentSensorTutorialVideoBinding
        get() = _binding!!

    /**
     * The getter runs on every access, so each read calls openNestedScope again.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("video tutorial scope")

    override val scopeModules: List<Module> get() =
        listOf(
            SensorsCheckModule(),
            VideoTutorialSensorModule(viewModelOf(VideoTutorialSensorViewModel::class.java)),
        )

    override fun initPresenter(): VideoTutorialSensorPresenter {
        return scope.getInstance(VideoTutorialSensorPresenter::class.java)
    }

    override fun provideViewModel(): VideoTutorialSensorViewModel {
        return viewModel
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSensorTutorialVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only Bluetooth results are handled here; the delegate passes the outcome to the
        // presenter.
        bleDelegate.reportActivityResult(requestCode, resultCode) {
            presenter.checkBluetoothRequestResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainBtn.setOnClickListener {
            presenter.openScanningWithChecks()
        }
        binding.altBtn.setOnClickListener {
            presenter.openTextTutorial()
        }
        binding.btnBack.setOnClickListener {
            presenter.back()
        }
        // Without the YouTube service, the WebView takes the player container's place and the back
        // button stays visible.
        if (isYouTubeAvailable) {
            getOrCreateYouTubePlayerFragment()
        } else {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadUrl(
                YOUTUBE_URL_FORMAT.format(getString(R.string.Settings_Instructions_Video_Uuid_hr_pairing_tutorial))
            )
            binding.webView.changeVisibility(true)
            binding.youtubePlayerContainer.changeVisibility(false)
            setupOverlay(true)
        }
    }

    override fun onStart() {
        super.onStart()
        fragmentStarted.set(true)
        if (isYouTubeAvailable) {
            // start async load of the player
            getOrCreateYouTubePlayerFragment().initialize(youtubeApiKey, youtubeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // Has an effect only when a player exists from an earlier initialization and playback is
        // not running.
        youtube?.startIfNotStarted()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) youtube?.stop() else youtube?.startIfNotStarted()
    }

    /**
     * A missing player saves the remembered position instead. The player is released
     * here because it is not kept across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no live player, the last remembered position is saved, so a restored fragment still
        // resumes at the same point.
        outState.millis = youtube?.currentTimeMillis ?: continueAtMillis
        releaseVideoPlayer()
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        // The next start() loads the video from this restored position.
        continueAtMillis = state.millis
    }

    override fun onPause() {
        super.onPause()
        youtube?.stop()
    }

    override fun onStop() {
        super.onStop()
        // Releasing here means youtube is null until the next onStart initializes a new player.
        fragmentStarted.set(false)
        releaseVideoPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseVideoPlayer()
    }

    override fun showWarning() {
        binding.mainBtn.isEnabled = false
        bottomBarDelegate.showBottomBar(binding.tutorialWarningFrame, scanningWarning)
    }

    override fun hideWarning() {
        binding.mainBtn.isEnabled = true
        bottomBarDelegate.hideBottomBar()
    }

    override fun requestBluetooth() {
        bleDelegate.requestBluetooth()
    }

    override fun requestLocation() {
        // Reports false to the presenter straight away and shows no prompt.
        presenter.checkLocationRequestResult(false)
    }

    private fun getOrCreateYouTubePlayerFragment(): YouTubePlayerSupportFragment {
        // Reuses a player fragment already in the container, for example after recreation.
        // Otherwise it creates one and stores it through the delegate.
        var fragment = playerFragment
        if (fragment == null) {
            fragment = YouTubePlayerSupportFragment()
            playerFragment = fragment
        }
        return fragment
    }

    internal fun YouTubePlayer.start() {
        // The shared lock keeps start() and stop() from running at the same time, so the overlay,
        // the player and the flag change together.
        synchronized(playerStarted) {
            setupOverlay(false)
            // The video starts at the saved position, for example at 0 on first open, or at 42000
            // after a stop at 42 seconds.
            loadVideo(
                getString(R.string.Settings_Instructions_Video_Uuid_hr_pairing_tutorial),
                continueAtMillis
            )
            play()
            playerStarted.set(true)
        }
    }

    private fun YouTubePlayer.stop() {
        synchronized(playerStarted) {
            setupOverlay(true)
            pause()
            // The position is saved before the flag is cleared, so the next start() resumes here
            // instead of at the beginning.
            continueAtMillis = currentTimeMillis
            playerStarted.set(false)
        }
    }

    internal fun releaseVideoPlayer() {
        // After release the reference is set to null and the flag is cleared, so later lifecycle
        // calls do nothing and a new player can start.
        youtube?.release()
        youtube = null
        playerStarted.set(false)
    }

    internal fun setupOverlay(visible: Boolean) {
        log.debug("show back {}", visible)
        // Uses _binding, so a call after the view is gone does nothing instead of throwing.
        _binding?.btnBack?.changeVisibility(visible)
    }

    private fun YouTubePlayer.startIfNotStarted() {
        // getAndSet marks playback as started before start() runs, so a second caller that comes
        // in meanwhile sees true and skips the call.
        val started = playerStarted.getAndSet(true)
        if (!started) {
            start()
        }
    }
}
