/*
 * Shows two number pickers for the vocal feedback frequency: hours and minutes, or kilometres and
 * hundreds of metres, with buttons to switch between the modes. Mode taps and picker changes go to
 * the presenter. What the presenter decides comes back through the view model, first as
 * showTimeControls or showDistanceControls and then as showMajorValue and showMinorValue.
 * Switching controls resets both pickers to 0 before the new maxima and formatters are set.
 */
package com.torrodex.coach.presentation.settings.session.vocal.frequency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentVocalFrequencyBinding
import com.torrodex.coach.presentation.di.module.VocalFrequencySettingsModule
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker
import toothpick.Scope
import javax.inject.Inject

class VocalFrequencyFragment : BaseFragment<VocalFrequencyView, VocalFrequencyPresenter>(), VocalFrequencyView {

    companion object {
        fun newInstance() = VocalFrequencyFragment()
    }

    @Inject
    lateinit var viewModel: VocalFrequencyViewModel

    /**
     * binding throws if it is read outside the span from onCreateView to releaseBinding, for
     * example from a picker callback after the view is gone.
     */
    private var _binding: FragmentVocalFrequencyBinding? = null
    private val binding get() = _binding!!

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("vocal frequency scope")

    override val scopeModules get() = listOf(VocalFrequencySettingsModule(viewModelOf(VocalFrequencyViewModel::class.java)))

    override fun initPresenter(): VocalFrequencyPresenter = scope.getInstance(VocalFrequencyPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentVocalFrequencyBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // A click only asks the presenter; the checked button is set later by showTimeControls
            // or showDistanceControls.
            timeButton.setOnClickListener { presenter.selectTimeMode() }
            distanceButton.setOnClickListener { presenter.selectDistanceMode() }
            // Both values at zero is refused: the minor value is raised to 1.
            majorValuePicker.setOnValueChangedListener { _, _, newVal ->
                if (newVal == 0 && minorValuePicker.value == 0) {
                    minorValuePicker.value = 1
                    presenter.updateMinorValue(1)
                }
                // This is sent after any correction, so the pair the presenter keeps ends valid:
                // moving major from 1 to 0 with minor at 0 sends minor 1, then major 0, which
                // leaves 0/1.
                presenter.updateMajorValue(newVal)
            }
            minorValuePicker.setOnValueChangedListener { _, _, newVal ->
                if (newVal == 0 && majorValuePicker.value == 0) {
                    // The minor picker itself moves back to 1, so it shows 1 minute or 100 m
                    // instead of 0.
                    minorValuePicker.value = 1
                    presenter.updateMinorValue(1)
                } else {
                    presenter.updateMinorValue(newVal)
                }
            }
        }
    }

    override fun showDistanceControls() {
        resetPickers()
        // Kilometres run from 0 to 99; passing null keeps the major picker's current formatter.
        setupPicker(binding.majorValuePicker, 99, null)
        binding.majorValueLabel.setText(R.string.Common_Unit_kilometer_short)
        // Minor steps are 100 m each: 9 shows "900".
        setupPicker(binding.minorValuePicker, 9) { value -> (value * 100).toString() }
        binding.minorValueLabel.setText(R.string.Common_Unit_meter_short)
        binding.frequencyDescription.setText(R.string.Vocal_Feedback_Frequency_Distance_frequency)
        // The checked button follows the mode shown, whichever way that mode was chosen.
        binding.distanceButton.isChecked = true
    }

    override fun showTimeControls() {
        resetPickers()
        // The limits are 23 hours and 59 minutes; the minor formatter replaces the hundred-metre
        // one set in distance mode.
        setupPicker(binding.majorValuePicker, 23, null)
        binding.majorValueLabel.setText(R.string.Common_Unit_hour_short)
        setupPicker(binding.minorValuePicker, 59) { value -> value.toString() }
        binding.minorValueLabel.setText(R.string.Common_Unit_minute_short)
        binding.frequencyDescription.setText(R.string.Vocal_Feedback_Frequency_Time_frequency)
        binding.timeButton.isChecked = true
    }

    override fun showDistanceEnabled(enabled: Boolean) {
        // Only the button is disabled; a distance mode already shown stays shown.
        binding.distanceButton.isEnabled = enabled
    }

    override fun showMajorValue(value: Int) {
        binding.majorValuePicker.value = value
    }

    override fun showMinorValue(value: Int) {
        binding.minorValuePicker.value = value
    }

    /**
     * Values go back to 0 before the new maxima are set, so a value of the other mode (minute 45)
     * is never kept above the distance maximum of 9.
     */
    private fun resetPickers() {
        showMajorValue(0)
        showMinorValue(0)
        binding.majorValuePicker.minValue = 0
        binding.minorValuePicker.minValue = 0
    }

    private fun setupPicker(picker: TypefaceNumberPicker, maxValue: Int, formatter: ((Int) -> String)?) {
        picker.maxValue = maxValue
        // Scrolling stops at 0 and at the maximum instead of wrapping round.
        picker.wrapSelectorWheel = false
        // The Kotlin lambda is wrapped in the library's Formatter interface; null leaves the old
        // formatter in place.
        formatter?.let { picker.formatter = NumberPicker.Formatter { value -> it(value) } }
    }
}
