/*
 * Configures a NumberPicker from a SpinnerConfiguration: the adapter supplies the index range, the
 * displayed text and the label text, and maps each chosen index to the key passed to
 * onValueChange.
 */
package com.torrodex.coach.articles.pickers

import android.widget.TextView
import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.shawnlin.numberpicker.NumberPicker

fun setupPicker(
    picker: NumberPicker,
    pickerLabel: TextView,
    config: SpinnerConfiguration,
    onValueChange: ((key: Int) -> Unit)?
): NumberPicker = picker.apply {
    minValue = config.adapter.firstIndex()
    maxValue = config.adapter.lastIndex()
    value = config.resolveValue()
    formatter = NumberPicker.Formatter { value ->
        config.adapter.formatValue(value)
    }
    setOnValueChangedListener { picker, oldVal, newVal ->
        pickerLabel.text = config.adapter.labelFor(newVal)
        onValueChange?.invoke(config.adapter.keyFor(newVal))
    }
    // The change listener fires only on later changes, so the label is set here for the initial
    // value.
    pickerLabel.text = config.adapter.labelFor(config.resolveValue())
    wrapSelectorWheel = false
}
