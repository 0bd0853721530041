/*
 * A dropdown spinner that reports to a listener when its popup is opened by a click and when it
 * closes again.
 */
package com.torrodex.coach.presentation.main.report.weight.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner

@SuppressLint("AppCompatCustomView")
class OpenAwareSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AppCompatSpinner(context, attrs, defStyleAttr, Spinner.MODE_DROPDOWN) {

    // Set on click; the window regains focus once the dropdown is closed
    private var opening = false

    var openListener: OpenListener? = null

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus gains without a prior click are ignored, and clearing the flag first keeps later
        // focus changes from reporting a second close.
        if (opening && hasWindowFocus) {
            opening = false
            openListener?.onClosed()
        }
    }

    override fun performClick(): Boolean {
        opening = true
        openListener?.onOpened()
        return super.performClick()
    }

    interface OpenListener {

        fun onOpened()

        fun onClosed()
    }
}
