/*
 * Binds a NumberPicker and its suffix label to a SpinnerConfiguration, turning picker positions
 * into displayed text, label suffixes and real values.
 */
package com.torrodex.coach.presentation.main.coaching.personalized

import android.widget.TextView
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration
import com.shawnlin.numberpicker.NumberPicker

fun setupPicker(
    picker: NumberPicker,
    pickerLabel: TextView,
    config: SpinnerConfiguration,
    onValueChanged: ((Int) -> Unit)?
) = picker.apply {
    minValue = config.adapter.minimumPosition
    maxValue = config.adapter.maximumPosition
    value = config.defaultPosition

    setFormatter { value ->
        config.adapter.formatValue(value)
    }
    setOnValueChangedListener { _, _, newValue ->
        pickerLabel.setText(config.adapter.getSuffix(newValue))
        // The callback gets the adapter's real value, not the raw picker position; a null callback
        // just skips this step.
        onValueChanged?.invoke(config.adapter.getRealValue(newValue))
    }

    pickerLabel.setText(config.adapter.getSuffix(config.defaultPosition))
    wrapSelectorWheel = false
}
