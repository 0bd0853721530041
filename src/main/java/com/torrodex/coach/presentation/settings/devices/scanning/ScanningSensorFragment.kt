/*
 * Runs the heart-rate sensor scanning screen: the presenter drives it through view callbacks that
 * report scan progress, request Bluetooth and deliver found sensors, while user taps on rescan or
 * on a sensor go back to the presenter. The settings mode comes from the fragment arguments and
 * the scan duration from a resource, and both are handed to the scope module as screen params.
 * Lifecycle callbacks tell the presenter whether the user can currently see the screen. Progress
 * values of exactly 0 and 1 switch the layout between its scanning and idle states.
 */
package com.torrodex.coach.presentation.settings.devices.scanning

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListEntry
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentSensorScanningBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ScanningSensorModule
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class ScanningSensorFragment : BaseFragment<ScanningSensorView, ScanningSensorPresenter>(), ScanningSensorView, BackListener {

    companion object {
        /**
         * Puts the mode into the arguments so scopeModules can read it back; a fragment created
         * without this has no arguments, and requireArguments would throw.
         */
        fun newInstance(mode: HrSensorSettingsMode) = ScanningSensorFragment().apply {
            arguments = Bundle().apply {
                hrSensorMode = mode
            }
        }
    }

    private var _binding: FragmentSensorScanningBinding? = null

    @Inject
    lateinit var viewModel: ScanningSensorViewModel

    /**
     * Bundle extension backed by a delegate under a fixed key; newInstance writes it and
     * scopeModules reads it.
     */
    private var Bundle.hrSensorMode: HrSensorSettingsMode by DCKTX.bundledEnum("scanning sensor hr mode")

    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }

    /**
     * Integer resource read lazily. It serves as the scan length passed to the presenter and as
     * the scale for the progress bar.
     */
    private val scanDuration by lazy { requireContext().resources.getInteger(R.integer.sensor_scanning_duration) }

    /**
     * Valid only between onCreateView and releaseBinding; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The scope name joins a fixed label with uniqueId, so each fragment instance gets its own
     * nested scope under the parent.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("scanning sensor fragment scope", uniqueId))

    /**
     * Needs both arguments and a context, so it can only be read once the fragment is attached.
     */
    override val scopeModules: List<Module> get() = listOf(
        SensorsCheckModule(),
        ScanningSensorModule(
            viewModelOf(ScanningSensorViewModel::class.java),
            ScanningSensorScreenParams(
                requireArguments().hrSensorMode,
                scanDuration
            )
        )
    )

    override fun initPresenter(): ScanningSensorPresenter = scope.getInstance(ScanningSensorPresenter::class.java)

    override fun provideViewModel(): ScanningSensorViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSensorScanningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.sensorScanningResultsRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let {
                addItemDecoration(DividerItemDecoration(it))
            }
        }
        binding.sensorScanningButton.setOnClickListener {
            presenter.rescan()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate checks that the result belongs to its request and passes the outcome to the
        // presenter.
        bleDelegate.reportActivityResult(requestCode, resultCode) {
            presenter.onBluetoothRequestedResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onUserActive(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment reports the user as inactive even while it stays resumed.
        presenter.onUserActive(!hidden)
    }

    override fun onPause() {
        super.onPause()
        presenter.onUserActive(false)
    }

    @SuppressLint("MissingPermission")
    override fun requestBluetooth() {
        bleDelegate.requestBluetooth()
    }

    override fun showProgress(progress: Float) {
        // Turns the fraction into units of scanDuration. For example, a duration of 30 and a
        // progress of 0.5 set the bar to 15.
        binding.sensorScanningProgressBar.progress = (scanDuration * progress).toInt()
        // Only the exact values 0f and 1f switch UI state. Values in between only move the bar.
        when (progress) {
            0f -> onScanStarted()
            1f -> onScanStopped()
        }
    }

    override fun showResults(results: List<HrSensor>) {
        binding.run {
            // Shows a pluralized label for the number of sensors found.
            sensorScanningTextView.text = UiL10n.resolvePlural(
                R.plurals.Settings_Scan_Near_sensors,
                results.size
            )

            // Each call builds a fresh adapter that replaces the whole list.
            sensorScanningResultsRecyclerView.adapter = DCListAdapter(results.map { it.getAsEntry() })
        }
    }

    private fun onScanStarted() {
        binding.run {
            sensorScanningButton.changeVisibility(false)
            sensorScanningButtonHint.changeVisibility(false)
            sensorScanningProgressBar.changeVisibility(true)

            // Clears the results from the previous scan and resets the count label to zero.
            sensorScanningResultsRecyclerView.adapter = DCListAdapter()
            sensorScanningTextView.text = UiL10n.resolvePlural(R.plurals.Settings_Scan_Near_sensors, 0)

            sensorScanningImageView.scanAnimate(150, TimeUnit.MILLISECONDS)
        }
    }

    private fun onScanStopped() {
        binding.run {
            sensorScanningButton.changeVisibility(true)
            sensorScanningButtonHint.changeVisibility(true)
            sensorScanningProgressBar.changeVisibility(false)

            sensorScanningImageView.clearScanAnimation()
        }
    }

    /**
     * Maps a sensor to a list row showing its name and MAC address; tapping the row hands that
     * sensor to presenter.selectSensor.
     */
    private fun HrSensor.getAsEntry(): DCListEntry = DCListEntry(
        name,
        requireContext().getDrawableCompat(R.drawable.ic_settings_devices_hr_sensor),
        macAddress
    ).withOnClick {
        presenter.selectSensor(this)
    }
}
