/*
 * Shows a dialog with hours, minutes and seconds pickers and hands an Int of total seconds back
 * through ResultDialog's dispatchResult. The starting value comes from the fragment arguments
 * written by newInstance. onViewCreated splits that value across the three pickers, and every
 * picker change recomputes selectedSeconds and the title text. OK dispatches the current
 * selection, while Cancel or dismissing the dialog dispatches the starting value unchanged.
 */
package com.torrodex.coach.articles.duration

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.DialogDurationPickerBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.extensions.withArguments
import com.torrodex.coach.presentation.common.MetricFormatter
import org.joda.time.Period

class DurationPickerDialog : ResultDialog<Int>() {

    /**
     * Only set between onCreateView and clearViews.
     */
    private var binding: DialogDurationPickerBinding? = null

    /**
     * Kept in sync with the pickers by updateDurationText.
     */
    private var selectedSeconds = 0
    /**
     * Read from the arguments on first use, falling back to 0 when the key or the arguments are
     * absent.
     */
    private val initialSeconds: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt(ARG_SECONDS_INITIAL, 0) ?: 0 }

    companion object {
        private const val ARG_SECONDS_INITIAL = "Arguments seconds start"

        fun newInstance(seconds: Int): DurationPickerDialog =
                DurationPickerDialog().withArguments(ARG_SECONDS_INITIAL to seconds)
    }

    override fun clearViews() {
        binding = null
    }

    /**
     * Cancelling reports the unchanged starting value, so the caller always gets a result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dispatchResult(initialSeconds)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDurationPickerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localBinding = requireBinding()
        selectedSeconds = initialSeconds
        localBinding.cancelButton.setOnClickListener(clickListener {
            dispatchResult(initialSeconds)
        })
        localBinding.okButton.setOnClickListener(clickListener {
            dispatchResult(selectedSeconds)
        })
        // Splits the total into picker values, for example 3725 seconds becomes 1 hour, 2 minutes,
        // 5 seconds.
        val durationString = Period(0, 0, selectedSeconds, 0).normalizedStandard()
        localBinding.hoursPicker.value = durationString.hours
        localBinding.minutesPicker.value = durationString.minutes
        localBinding.secondsPicker.value = durationString.seconds
        // Called once before the listeners are set, so the title is filled even if the user never
        // touches a picker.
        updateDurationText()
        localBinding.hoursPicker.setOnValueChangedListener { _, _, _ ->
            updateDurationText()
        }
        localBinding.minutesPicker.setOnValueChangedListener { _, _, _ ->
            updateDurationText()
        }
        localBinding.secondsPicker.setOnValueChangedListener { _, _, _ ->
            updateDurationText()
        }
    }

    private fun updateDurationText() {
        val binding = requireBinding()
        // Recombines the pickers, for example 1 h, 2 min, 5 s gives 3600 + 120 + 5 = 3725.
        selectedSeconds = Period(
                binding.hoursPicker.value,
                binding.minutesPicker.value,
                binding.secondsPicker.value,
                0
        ).toStandardSeconds().seconds
        binding.titleTimer.text = MetricFormatter.factory.formatPace(
                isImperial = false,
                secondsPerKm = selectedSeconds
        )
    }

    /**
     * Throws if called before onCreateView or after clearViews.
     */
    private fun requireBinding() = binding!!
}
