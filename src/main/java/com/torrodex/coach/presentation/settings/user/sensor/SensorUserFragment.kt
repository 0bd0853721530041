/*
 * Screen for the user's heart-rate sensor. It inflates a view binding, wires the enable toggle and
 * the replace and forget buttons to the presenter, and renders the sensor name, enabled flag and
 * status that arrive through the SensorUserView methods. Its dependencies come from a nested
 * Toothpick scope configured with SensorsCheckModule and a SensorUserModule that holds the view
 * model. Lifecycle callbacks tell the presenter whether the user is active. The forget button
 * opens a confirmation dialog whose result comes back through onBaseDialogResult before the
 * presenter removes the preferred sensor.
 */
package com.torrodex.coach.presentation.settings.user.sensor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareWarningDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentSettingsUserSensorBinding
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class SensorUserFragment : BaseFragment<SensorUserView, SensorUserPresenter>(), BackListener,
    BaseDialogResultListener, SensorUserView {

    private var _binding: FragmentSettingsUserSensorBinding? = null

    /**
     * Non-null accessor over _binding; it throws if used before onCreateView or after
     * releaseBinding has cleared it.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): SensorUserFragment =
            SensorUserFragment()
    }

    @Inject
    lateinit var viewModel: SensorUserViewModel

    /**
     * Because this is a getter, openNestedScope is called on every access, including the read in
     * initPresenter.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("sensor user scope")

    override val scopeModules: List<Module> get() =
        listOf(
            SensorsCheckModule(),
            SensorUserModule(viewModelOf(SensorUserViewModel::class.java))
        )

    override fun initPresenter(): SensorUserPresenter = scope.getInstance(SensorUserPresenter::class.java)

    override fun provideViewModel(): SensorUserViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    private val bottomBarDelegate = BottomBarDelegate(log)
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }
    private val warnDelegate =
        HardwareWarningDelegate(log, { presenter.openPackageSettings() }, { presenter.openSensorSettings() })
    /**
     * Handles results from the FORGET_SENSOR dialog by calling presenter.removePreferredSensor;
     * onBaseDialogResult passes results to it.
     */
    private val confirmationHandler: BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>> by
        CommonDialog.resultHandler(CommonDialogType.FORGET_SENSOR, {
            presenter.removePreferredSensor()
        })

    // region fragment lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSettingsUserSensorBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Results with any other tag are ignored here.
        if (confirmationHandler.couldHandle(tag)) {
            confirmationHandler.handle(argument)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onUserActive(true)
        bottomBarDelegate.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment without pausing it still marks the user inactive, and showing it
        // again marks them active.
        presenter.onUserActive(!hidden)
    }


    override fun onPause() {
        super.onPause()
        presenter.onUserActive(false)
        bottomBarDelegate.onPause()
    }

    // region updates from view model
    override fun showSensorName(name: String) {
        binding.userSensorName.text = name
    }

    override fun showEnabled(enabled: Boolean) {
        binding.toggleView.isChecked = enabled
    }

    override fun showBpm(state: SensorState) {
        // Error always shows "not connected", whatever its availability type; that type still
        // drives the hardware warning below.
        binding.userSensorStatus.text = when (state) {
            is SensorState.Error -> getString(R.string.Settings_Sensor_My_sensor_status_not_connected)
            SensorState.Connecting -> getString(R.string.Settings_Sensor_My_sensor_status_searching)
            is SensorState.Connected ->
                if (state.bpm > 0)
                    getString(R.string.Settings_Sensor_My_sensor_status_connected, state.getUiBpm())
                else
                    getString(R.string.Settings_Sensor_My_sensor_status_searching)
        }

        // The warning depends on state.type, so Connecting and Connected always pass AVAILABLE,
        // while Error passes its own availability.
        warnDelegate.showHardwareWarning(bottomBarDelegate, binding.warningFrame, state.type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Bluetooth delegate interprets the activity result and passes the outcome it reports
        // to presenter.onBluetoothRequest.
        bleDelegate.reportActivityResult(requestCode, resultCode) { presenter.onBluetoothRequest(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // showEnabled sets isChecked in code, and CompoundButton fires this listener whenever
            // the checked state changes, so updates from the view model also reach
            // toggleSensorEnabled.
            toggleView.setOnCheckedChangeListener { _, checked ->
                presenter.toggleSensorEnabled(checked)
            }
            toggleHint.isSelected = true
            replaceSensorButton.setOnClickListener { presenter.openInstructions() }
            forgetSensorButton.setOnClickListener {
                // This only shows the dialog; the sensor is removed later, when the FORGET_SENSOR
                // result reaches onBaseDialogResult.
                CommonDialog.showForResult(this@SensorUserFragment, CommonDialogType.FORGET_SENSOR)
            }
        }
    }

    private fun SensorState.Connected.getUiBpm() = UiL10n.formatUnit(bpm, R.string.Common_Unit_beats)

    /**
     * Triggered by the view model's Bluetooth request event, which it subscribes to in bind.
     */
    override fun requestBluetooth() = bleDelegate.requestBluetooth()
    override fun requestLocation() {
    }
}
