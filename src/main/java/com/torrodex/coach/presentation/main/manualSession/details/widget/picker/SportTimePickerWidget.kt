/*
 * Time-of-day field built like the date picker. Opening the picker clears the activity state and
 * logs a breadcrumb to the optional crash report gateway. It then shows a time dialog seeded with
 * data. A chosen time only goes to onDataSet. Dismissing the dialog sends the Next editor action
 * directly instead of calling submitEditorAction.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.presentation.common.delegates.DialogDelegate
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.geonaute.geonaute.R
import org.joda.time.LocalTime

class SportTimePickerWidget(context: Context, attrs: AttributeSet) :
        BaseSportPickerWidget<LocalTime>(context, attrs) {

    /**
     * Starts as now but skips the setter, so the text stays blank until data is assigned; the
     * format pattern comes from a string resource.
     */
    private var time: LocalTime = LocalTime.now()
        set(value) {
            field = value
            binding.editText.setText(value.toString(TextFormatterImpl.getStringHtml(R.string.Manual_Session_Sport_Data_Time_Format)))
        }

    override var data: LocalTime
        get() = time
        set(value) {
            time = value
        }

    /**
     * Optional; when null, showPicker skips logging.
     */
    var crashReportGateway: CrashReportGatewayApi? = null

    override fun showPicker() {
        (context as? BaseActivity<*, *>)?.clearState()
        crashReportGateway?.log("[ManualSession Crash] Show SportTimePickerWidget")
        DialogDelegate.showTimePicker(context, data, { onDataSet?.invoke(it) }) {
            setTitle(R.string.Manual_Session_Sport_Data_Field_hour)
            setOnDismissListener {
                onEditorActionListener?.onEditorAction(binding.editText, EditorInfo.IME_ACTION_NEXT, null)
            }
        }
    }
}
