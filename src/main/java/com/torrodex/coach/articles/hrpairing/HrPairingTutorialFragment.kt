/*
 * Shows a heart-rate sensor pairing video tutorial and passes user and system events to
 * VideoTutorialSensorPresenter, which calls back through the SportImageView methods. The view
 * binding exists only between onCreateView and releaseViewBinding, so every binding!! access must
 * run inside that window. The player view is registered with playerListener in onCreateView, added
 * as a lifecycle observer in onViewCreated, and detached again by setupPlayer. Bluetooth enabling
 * goes out through BluetoothEnableRequester, and its result returns through onActivityResult to
 * the presenter.
 */
package com.torrodex.coach.articles.hrpairing

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.SensorTutorialVideoBinding
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.bluetoothhost.ScanBluetoothHostComponentViewModel
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.entrypoint.requireEntryPoint
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.player.PlayerController
import com.torrodex.coach.articles.player.PlayerError
import com.torrodex.coach.articles.playerlisteners.AbstractYouTubePlayerListener
import com.torrodex.coach.articles.playeroptions.PlayerUiOptions
import com.torrodex.coach.articles.resourceids.CustomPlayerUi
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import javax.inject.Inject

class HrPairingTutorialFragment : BaseMvpFragment<SportImageView, VideoTutorialSensorPresenter>(), SportImageView {

    /**
     * createPresenter returns this field, so injection must have happened before the base class
     * asks for its presenter.
     */
    @Inject
    lateinit var videoTutorialSensorPresenter: VideoTutorialSensorPresenter


    /**
     * Set in onCreateView and nulled in releaseViewBinding; every !! access outside that span
     * throws NullPointerException.
     */
    private var binding: SensorTutorialVideoBinding? = null
    /**
     * Fragment-scoped view model, also handed to the base class by createViewModel.
     */
    val tutorialViewModel by viewModels<SportImagePresenter>()

    /**
     * Resolved on first access with no synchronization, so it must be read from one thread only.
     */
    private val sharedComponent by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel().component
    }

    private fun getSharedViewModel(): ScanBluetoothHostComponentViewModel {
        return requireEntryPoint(ScanBluetoothHostComponentViewModel::class.java)
    }

    private val playerControls by lazy { BottomBarController(logger) }

    /**
     * Tag handler for the warning text: clickable tags are styled white and underlined, and a
     * click calls presenter.onPlaybackFinished, which opens the sensor settings. It needs an
     * attached context on first use.
     */
    private val playerUiOptions by lazy {
        SpanTagHandler.ClickableTagHandler(
            clickColor = requireContext().resolveColor(R.color.white),
            isUnderlined = true,
            clickCallback = { presenter.onPlaybackFinished() },
        )
    }

    /**
     * The string is chosen once, on first use, by API level: SDK_INT 33 is at least S (31), so it
     * takes the AndroidS_ text, while SDK_INT 30 takes the Android_ text.
     */
    private val warningConfig by lazy {
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TextFormatterImpl.getStringHtml(R.string.AndroidS_Alert_Strip_HR_sensors_disabled)
        } else {
            TextFormatterImpl.getStringHtml(R.string.Android_Alert_Strip_HR_sensors_disabled)
        }

        MessageBar.HtmlMessageBar(text = text, tagHandler = playerUiOptions)
    }

    /**
     * The result of the enable request arrives through onActivityResult below.
     */
    private val bluetoothEnableRequester by lazy { BluetoothEnableRequester(this) }

    private val playerListener by lazy {
        object : AbstractYouTubePlayerListener() {
            /**
             * INVALID_PARAMETER_IN_REQUEST is only logged; every other error detaches the player
             * through setupPlayer.
             */
            override fun onError(youTubePlayer: PlayerController, error: PlayerError) {
                logger.debug("[YOUTUBE] {}", error)
                if (error == PlayerError.INVALID_PARAMETER_IN_REQUEST) {
                    // no op
                } else {
                    setupPlayer()
                }
            }

            /**
             * When the player is ready, the view is given a CustomPlayerUi built from the view and
             * the player, then the tutorial video id from resources is loaded from 0 seconds.
             */
            override fun onReady(youTubePlayer: PlayerController) {
                binding!!.youtubePlayerView.let {
                    val customUi = CustomPlayerUi(it, youTubePlayer)
                    customUi.C(false)
                    it.setCustomPlayerUi(customUi.v())
                }

                val videoId = getString(R.string.Settings_Instructions_Video_Uuid_hr_pairing_tutorial)
                youTubePlayer.loadVideo(videoId, 0f)
            }
        }
    }


    override fun createViewModel(): SportImagePresenter = tutorialViewModel
    override fun createPresenter(): VideoTutorialSensorPresenter = videoTutorialSensorPresenter

    /**
     * With enabled true the no-network placeholder is hidden and the player shown, with false the
     * reverse; play or pause is requested through the view's callback.
     */
    override fun displayYoutubePlayer(enabled: Boolean) {
        binding!!.let {
            it.noPlayerNetwork.isGone = enabled
            it.youtubePlayerView.c { youTubePlayer ->
                if (enabled) youTubePlayer.play() else youTubePlayer.pause()
            }
            it.youtubePlayerView.isVisible = enabled
        }
    }

    /**
     * setupPlayer dereferences binding!!, so it must run before the binding is nulled, or it would
     * throw.
     */
    override fun releaseViewBinding() {
        setupPlayer()
        binding = null
    }

    /**
     * Disables the start button while the warning bar is shown in tutorialWarningFrame;
     * hideSportImage re-enables the button and calls j() on the controller.
     */
    override fun showSportImage() {
        binding!!.run {
            mainButton.isEnabled = false
            playerControls.n(tutorialWarningFrame, warningConfig)
        }
    }

    override fun hideSportImage() {
        binding!!.run {
            mainButton.isEnabled = true
            playerControls.j()
        }
    }

    /**
     * Asks for Bluetooth to be turned on; the outcome comes back in onActivityResult.
     */
    override fun proceed() {
        bluetoothEnableRequester.requestEnable()
    }

    override fun showLocationRequired() {
        presenter.setLocationEnabled(false)
    }

    /**
     * handleResult passes a Boolean to the callback, which is forwarded so the presenter's sensor
     * gate can re-check Bluetooth.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bluetoothEnableRequester.handleResult(requestCode, resultCode) {
            presenter.onBluetoothStateChanged(it)
        }
    }

    /**
     * The layout is inflated without attaching to the container, and the player view is registered
     * with playerListener and the built options before the root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SensorTutorialVideoBinding.inflate(inflater, container, false)

        val uiOptions = PlayerUiOptions.Builder()
            .d(0)
            .c()
        binding!!.youtubePlayerView.d(playerListener, uiOptions)

        return binding!!.root
    }

    /**
     * Playback is paused before super.onPause, and onResume requests play only after
     * super.onResume.
     */
    override fun onPause() {
        binding!!.youtubePlayerView.c { youTubePlayer ->
            youTubePlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.youtubePlayerView.c { youTubePlayer ->
            youTubePlayer.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the user-state subscription that updates the secondary enabled state on the view
        // model.
        presenter.observeYoutubePlayer()

        binding!!.run {
            mainButton.setOnClickListener { onStartClicked(it) }

            altButton.setOnClickListener { onHelpClicked(it) }

            backButton.setOnClickListener { onCloseClicked(it) }

            // The player view follows the fragment's lifecycle from here until setupPlayer removes
            // it.
            lifecycle.addObserver(youtubePlayerView)
        }
    }

    private fun onStartClicked(v: View) {
        presenter.startScan()
    }

    private fun onHelpClicked(v: View) {
        presenter.openSettingsTab()
    }

    private fun onCloseClicked(v: View) {
        presenter.navigateBack()
    }

    /**
     * Unregisters playerListener, stops lifecycle observation and then calls i() on the view. It
     * is reached from releaseViewBinding and from onError, so the binding must still be set.
     */
    private fun setupPlayer() {
        binding!!.run {
            youtubePlayerView.j(playerListener)
            lifecycle.removeObserver(youtubePlayerView)
            youtubePlayerView.i()
        }
    }

    companion object {

        /**
         * Takes no arguments and puts nothing into the fragment's arguments.
         */
        fun create() = HrPairingTutorialFragment()
    }
}
