/*
 * An EditText that takes the back key before the input method gets it and consumes every back
 * event, so back never reaches the window.
 */
package com.torrodex.coach.presentation.common.view.multiline_input

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

/**
 * Widget which, once focused, can be defocused by pressing back button (handy for keyboard hiding)
 */
internal class DefocusableEditText : EditText {

    constructor(context: Context) : this(context, null)

    /**
     * Passing editTextStyle keeps the platform EditText look when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var defocusListener: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent) = when {
        keyCode == KeyEvent.KEYCODE_BACK -> {
            // Only the release clears focus and fires defocusListener, so one back tap triggers
            // them once.
            if (event.action == KeyEvent.ACTION_UP) {
                clearFocus()
                defocusListener?.invoke()
            }
            true // consume back button
        }
        else -> super.onKeyPreIme(keyCode, event)
    }
}
