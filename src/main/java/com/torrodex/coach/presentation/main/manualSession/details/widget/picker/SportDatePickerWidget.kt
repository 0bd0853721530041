/*
 * Date field that opens a date dialog seeded with the current data. A pick is only forwarded to
 * onDataSet, so the caller must assign data for the text to change. Assigning data goes through
 * the private date setter, which reformats the edit text.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget.picker

import android.content.Context
import android.util.AttributeSet
import com.torrodex.coach.presentation.common.delegates.DialogDelegate
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.geonaute.geonaute.R
import org.joda.time.LocalDate

class SportDatePickerWidget(context: Context, attrs: AttributeSet) :
    BaseSportPickerWidget<LocalDate>(context, attrs) {

    /**
     * The initializer writes the backing field without running the setter, so the text stays empty
     * until data is first assigned.
     */
    private var date: LocalDate = LocalDate.now()
        set(value) {
            field = value
            binding.editText.setText(value.toString(DateFormats.dateFormat))
        }

    override var data: LocalDate
        get() = date
        set(value) {
            date = value
        }

    private fun clearActivityState() {
        (context as? BaseActivity<*, *>)?.clearState()
    }

    override fun showPicker() {
        clearActivityState()
        DialogDelegate.showDatePicker(context = context,
                selectedDate = data,
                onConfirm = {
                    onDataSet?.invoke(it)
                }) {
            // Capping maxDate at the current moment blocks picking any future date.
            datePicker.maxDate = System.currentTimeMillis()
            setTitle(R.string.Manual_Session_Sport_Data_Field_date)
            setOnDismissListener {
                submitEditorAction()
            }
        }

    }
}
