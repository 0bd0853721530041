/*
 * Shows a heart-rate sensor scan whose progress and found devices are pushed in by the presenter
 * through the view model. Progress 0 clears the list and starts the animation, and progress 1
 * stops it and shows the rescan button. Resume, pause and hide changes report to the presenter
 * through onLocationResult whether the screen is active. Bluetooth enabling goes through a
 * requester, and its activity result is handed back to the presenter.
 */
package com.torrodex.coach.articles.hrsensor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.aq.ListItem
import com.torrodex.coach.articles.aq.ListItemAdapter
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.bindings.FragmentSensorScanningBinding
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.pp.ListDividerDecoration
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ScanningSensorFragment: BaseHiltFragment<ScanningSensorView, HeartRateSensorScanPresenter>(),
        ScanningSensorView {

    companion object Factory {

        fun create() = ScanningSensorFragment()

    }

    @Inject
    internal lateinit var scanningSensorPresenter: HeartRateSensorScanPresenter

    /**
     * Returns the view model that viewModels creates, scoped to this fragment.
     */
    override fun getPresenterHolder() = viewModel

    /**
     * Set in onCreateView and cleared in onViewDestroyedCleanup, so no views are kept after the
     * view is gone.
     */
    private var binding: FragmentSensorScanningBinding? = null

    // Only valid between onCreateView and onViewDestroyedCleanup.
    private val ui get() = binding!!

    /**
     * One row per sensor, with the name as title and the address as subtitle. Tapping the row
     * reports that exact device to the presenter.
     */
    private fun buildDeviceItem(device: HrSensor) = ListItem(
            device.name,
            requireContext().getDrawableOrNull(R.drawable.ic_settings_devices_hr_sensor),
            subtitleText = device.address,
    ).setOnClick { presenter.onDeviceSelected(device) }

    private val bluetoothEnableRequester by lazy { BluetoothEnableRequester(this) }

    /**
     * Swaps in an empty adapter so earlier results vanish, and resets the count text to zero
     * before the animation starts.
     */
    private fun showScanningState() {
        with(ui) {
            sensorScanningButton.setVisibleOrGone(false)
            sensorScanningButtonHint.setVisibleOrGone(false)
            sensorScanningProgressBar.setVisibleOrGone(true)
            sensorScanningResultsRecyclerView.adapter = ListItemAdapter()
            sensorScanningTextView.text = TextFormatterImpl.getPluralText(R.plurals.Settings_Scan_Near_sensors, 0)
            sensorScanningImageView.startScanAnimation(150L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Leaves the last results in place and shows the button so the user can scan again.
     */
    private fun showScanComplete() {
        with(ui) {
            sensorScanningButton.setVisibleOrGone(true)
            sensorScanningButtonHint.setVisibleOrGone(true)
            sensorScanningProgressBar.setVisibleOrGone(false)
            sensorScanningImageView.stopScanAnimation()
        }
    }

    /**
     * Replaces the whole adapter on each update, so the list always mirrors the latest full result
     * set rather than appending to it.
     */
    override fun showResults(results: List<HrSensor>) {
        ui.sensorScanningTextView.text = TextFormatterImpl.getPluralText(R.plurals.Settings_Scan_Near_sensors, results.size)
        ui.sensorScanningResultsRecyclerView.adapter = ListItemAdapter(results.map(::buildDeviceItem))
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    /**
     * Needs a context, so the first read must come after the fragment is attached.
     */
    val scanDuration by lazy { requireContext().resources.getInteger(R.integer.sensor_scanning_duration) }

    override fun proceed() = bluetoothEnableRequester.requestEnable()
    /**
     * Progress is a fraction scaled to the bar's range, e.g. duration 30 and progress 0.5 give 15.
     * Only exactly 0F or 1F switch layouts, and any other value just moves the bar.
     */
    override fun showProgress(progress: Float) {
        ui.sensorScanningProgressBar.progress = (scanDuration * progress).toInt()
        when (progress) {
            0F -> showScanningState()
            1F -> showScanComplete()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the requester's outcome for this result on to the presenter.
        bluetoothEnableRequester.handleResult(requestCode, resultCode) { presenter.onBluetoothRequested(it) }
    }

    val viewModel by viewModels<ScanningSensorViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            FragmentSensorScanningBinding.inflate(inflater, container, false).also {
                // Stored before the root is returned so that ui works from onViewCreated on.
                binding = it
            }.root

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment counts as inactive, the same as when paused.
        presenter.onLocationResult(!hidden)
    }

    override fun onPause() {
        super.onPause()
        presenter.onLocationResult(false)
    }

    override fun onResume() {
        super.onResume()
        presenter.onLocationResult(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ui.sensorScanningResultsRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            requireContext().getDrawableOrNull(R.drawable.divider_list_settings)?.let {
                addItemDecoration(ListDividerDecoration(it))
            }
        }
        // A full new scan runs on the presenter, and its progress of 0 resets the list.
        ui.sensorScanningButton.setOnClickListener { presenter.rescan2() }
    }

    /**
     * Hands the injected presenter instance to the base class.
     */
    override fun createPresenter() = scanningSensorPresenter

}
