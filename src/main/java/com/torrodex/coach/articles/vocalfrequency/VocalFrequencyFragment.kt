/*
 * Shows two number pickers for a feedback frequency, either kilometres plus hundreds of metres or
 * hours plus minutes, depending on which mode the presenter asks for. Picker changes go to the
 * presenter as raw picker indices. The listeners keep the pickers from settling on zero for both
 * values. The view binding exists only between onCreateView and clearBinding.
 */
package com.torrodex.coach.articles.vocalfrequency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentVocalFrequencyBinding
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker
import com.geonaute.geonaute.R
import com.shawnlin.numberpicker.NumberPicker
import javax.inject.Inject

class VocalFrequencyFragment : BaseFrequencyFragment<FrequencyView, FrequencyPresenter>(), FrequencyView {

    /**
     * Assigned in onCreateView and set back to null by clearBinding.
     */
    private var _binding: FragmentVocalFrequencyBinding? = null

    @Inject
    lateinit var vocalFrequencyPresenter: FrequencyPresenter

    companion object {
        fun create() = VocalFrequencyFragment()
    }

    /**
     * Scoped to this fragment itself, so the view model lives only as long as the fragment does.
     */
    val viewModel: FrequencyViewModel by viewModels({ this })

    /**
     * Throws if it is read before onCreateView or after clearBinding.
     */
    private val binding get() = _binding!!

    /**
     * Sets both pickers back to 0 with a minimum of 0, so a mode switch starts from zero before
     * setupPicker applies the new maximum.
     */
    private fun resetPickers() {
        showMajorValue(0)
        showMinorValue(0)
        binding.majorValuePicker.minValue = 0
        binding.minorValuePicker.minValue = 0
    }

    /**
     * With wrapSelectorWheel off, scrolling stops at 0 and maxValue instead of wrapping around. A
     * null formatter leaves the picker's current formatter in place.
     */
    private fun setupPicker(picker: TypefaceNumberPicker, maxValue: Int, formatter: ((value: Int) -> String)?) {
        picker.maxValue = maxValue
        picker.wrapSelectorWheel = false
        formatter?.let {
            picker.formatter = NumberPicker.Formatter { value -> it.invoke(value) }
        }
    }

    override fun createPresenter() = vocalFrequencyPresenter
    override fun createViewModel() = viewModel

    override fun showDistanceControls() {
        resetPickers()
        setupPicker(binding.majorValuePicker, 99, null)
        binding.majorValueLabel.setText(R.string.Common_Unit_kilometer_short)
        // Only the displayed text is scaled: index 5 shows "500" metres, while the presenter still
        // receives 5.
        setupPicker(binding.minorValuePicker, 9) { value -> (value * 100).toString() }
        binding.minorValueLabel.setText(R.string.Common_Unit_meter_short)
        binding.frequencyDescription.setText(R.string.Vocal_Feedback_Frequency_Distance_frequency)
        binding.distanceButton.isChecked = true
    }

    override fun showTimeControls() {
        resetPickers()
        // Hours range from 0 to 23 and minutes from 0 to 59, and each displays its own index.
        setupPicker(binding.majorValuePicker, 23, null)
        binding.majorValueLabel.setText(R.string.Common_Unit_hour_short)
        setupPicker(binding.minorValuePicker, 59) { value -> value.toString() }
        binding.minorValueLabel.setText(R.string.Common_Unit_minute_short)
        binding.frequencyDescription.setText(R.string.Vocal_Feedback_Frequency_Time_frequency)
        binding.timeButton.isChecked = true
    }

    override fun showDistanceEnabled(enabled: Boolean) {
        binding.distanceButton.isEnabled = enabled
    }

    override fun showMinorValue(value: Int) {
        binding.minorValuePicker.value = value
    }

    override fun showMajorValue(value: Int) {
        binding.majorValuePicker.value = value
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVocalFrequencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            timeButton.setOnClickListener { presenter.selectTimeMode() }
            distanceButton.setOnClickListener { presenter.selectDistanceMode() }

            // Both values at zero is not allowed: the minor value is bumped to 1
            majorValuePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                logger.trace("major {} -> {}", oldVal, newVal)
                // Minor 1 is sent before the major 0, so the presenter gets the bumped minor value
                // first.
                if (newVal == 0 && minorValuePicker.value == 0) {
                    minorValuePicker.value = 1
                    presenter.updateMinorValue(1)
                }
                presenter.updateMajorValue(newVal)
            }

            minorValuePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                logger.trace("minor {} -> {}", oldVal, newVal)
                // The 0 is replaced rather than forwarded. In distance mode, moving to 0 km and 0
                // returns the picker to 100 m, and the presenter gets 1.
                if (newVal == 0 && majorValuePicker.value == 0) {
                    minorValuePicker.value = 1
                    presenter.updateMinorValue(1)
                } else {
                    presenter.updateMinorValue(newVal)
                }
            }
        }
    }

}
