/*
 * Duration field that leaves the picker UI to whoever sets showPickerAction, handing it the
 * current value.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget.picker

import android.content.Context
import android.util.AttributeSet
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter
import com.torrodex.coach.presentation.common.base.BaseActivity

class SportDurationPickerWidget(context: Context, attrs: AttributeSet) :
    BaseSportPickerWidget<Int>(context, attrs) {

    var showPickerAction: ((Int) -> Unit)? = null
    /**
     * A value of 0 shows as empty text, so assigning data = 0 blanks the field; any other value is
     * formatted by MetricFormatter.
     */
    private var duration = 0
        set(value) {
            field = value
            binding.editText.setText(
                    if (value == 0) "" else MetricFormatter.getDurationString(false, value))
        }

    override var data: Int
        get() = duration
        set(value) {
            duration = value
        }

    override fun showPicker() {
        (context as? BaseActivity<*, *>)?.clearState()
        showPickerAction?.invoke(data)
    }
}
