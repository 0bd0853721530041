/*
 * Shows one heart-rate sensor's name, on/off switch and connection status, and passes user actions
 * and screen visibility to an HrSensorPresenter. The presenter is whatever was put in
 * sensorUserPresenter, and the view model from viewModels() acts as its holder. The view binding
 * lives only from onCreateView to onViewDestroyedCleanup, so every view callback has to run within
 * that span. Turning Bluetooth on goes through BluetoothEnableRequester: proceed starts the
 * request, and onActivityResult hands the outcome back to the presenter.
 */
package com.torrodex.coach.articles.heartrate4

import com.torrodex.coach.presentation.settings.user.sensor.SensorState

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.bindings.UserSensorSettingsBinding
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.hardware.HardwareWarningPresenter
import com.torrodex.coach.articles.visibility.FragmentVisibilityTimer
import com.geonaute.geonaute.R

class SensorSettingsFragment : BaseSensorFragment<HrSensorView, HrSensorPresenter>(), HrSensorView {

    companion object {

        fun create(): SensorSettingsFragment = SensorSettingsFragment()
    }

    /**
     * Marked shown in onResume and cleared in onPause, then handed to warningHelper with each
     * status update.
     */
    private val lifecycleTimer = FragmentVisibilityTimer(logger)

    /**
     * Lazy, so the requester is built on its first use in proceed or onActivityResult rather than
     * when the fragment is constructed.
     */
    private val helper by lazy { BluetoothEnableRequester(this) }

    /**
     * The lambdas read presenter only when they are invoked, so building this field does not need
     * a presenter to exist yet.
     */
    private val warningHelper = HardwareWarningPresenter(
        logger,
        { presenter.onPermissionRequested() },
        { presenter.retryChromaSearch() }
    )

    val viewModel by viewModels<SensorSettingsPresenter>()

    private var _binding: UserSensorSettingsBinding? = null

    /**
     * Must be assigned before createPresenter runs; reading an unassigned lateinit property
     * throws.
     */
    lateinit var sensorUserPresenter: HrSensorPresenter

    /**
     * Throws a NullPointerException if read before onCreateView or after onViewDestroyedCleanup.
     */
    private val binding get() = _binding!!

    override fun createPresenter(): HrSensorPresenter = sensorUserPresenter

    override fun getPresenterHolder() = viewModel

    override fun onViewDestroyedCleanup() {
        // Drops the reference to the destroyed view; any binding access after this throws.
        this._binding = null
    }

    override fun showSensorName(name: String) {
        binding.userSensorName.text = name
    }

    override fun setSensorActive(active: Boolean) {
        binding.toggleView.isChecked = active
    }

    override fun proceed() {
        helper.requestEnable()
    }

    override fun showLocationRequired() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // handleResult decides whether the result belongs to its request and passes its value to
        // logUsageAccepted.
        helper.handleResult(requestCode, resultCode) {
            presenter.logUsageAccepted(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UserSensorSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Sends the same visibility signal as onResume and onPause: false when hidden, true when
        // shown again.
        presenter.onPermissionChanged(!hidden)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPermissionChanged(false)
        lifecycleTimer.clearShown()
    }

    override fun onResume() {
        super.onResume()
        presenter.onPermissionChanged(true)
        lifecycleTimer.markShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toggleView.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSensorEnabled(isChecked)
        }
        binding.toggleHint.isSelected = true
        binding.replaceSensorButton.setOnClickListener { presenter.openHelpPage() }
        binding.forgetSensorButton.setOnClickListener { presenter.showLocationDialog() }
    }

    override fun showBleState(state: SensorState) {
        // Typed always shows "not connected", whatever its availability. Connected with bpm 0
        // shows the searching text, while bpm 72 shows the connected text with "72" formatted as
        // beats.
        val sensorStatusRes = when(state) {
            is SensorState.Typed -> getString(R.string.Settings_Sensor_My_sensor_status_not_connected)
            is SensorState.Searching -> getString(R.string.Settings_Sensor_My_sensor_status_searching)
            is SensorState.Connected -> if (state.bpm > 0) getString(R.string.Settings_Sensor_My_sensor_status_connected, formatBpm(state)) else getString(R.string.Settings_Sensor_My_sensor_status_searching)
        }

        binding.userSensorStatus.text = sensorStatusRes
        // The warning depends on state.type, which is AVAILABLE for Connected and Searching and
        // the given value for Typed.
        warningHelper.showWarning(lifecycleTimer, binding.warningFrame, state.type)
    }

    private fun formatBpm(value: SensorState.Connected) = TextFormatter.formatUnit(value.bpm, R.string.Common_Unit_beats)
}
