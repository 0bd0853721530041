/*
 * An EditText that treats the Back key as a request to drop focus and reports that through
 * defocusListener.
 */
package com.torrodex.coach.presentation.common.view.multilineinput

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

class DefocusableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    var defocusListener: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed on both the down and the up event, so it is not dispatched further.
        // Only the up event clears focus and notifies, which gives one callback per press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                clearFocus()
                defocusListener?.invoke()
            }
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
