package com.torrodex.coach.presentation.common.listener

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher(
    var after: ((CharSequence) -> Unit)? = null,
    var before: ((CharSequence) -> Unit)? = null,
    var  on: ((CharSequence) -> Unit)? = null
): TextWatcher {

    /**
     * Implement in your before, on, or after properties things you want to happen
     * when the corresponding TextWatcher overrides are called
     */
    override fun afterTextChanged(text: Editable) {
        after?.invoke(text)
    }
    /**
     * The Int parameter after shadows the after property here. Use this.after to reach the lambda.
     * Positions and counts are never passed on.
     */
    override fun beforeTextChanged(text: CharSequence,  start: Int, count: Int, after: Int) {
        before?.invoke(text)
    }
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        on?.invoke(text)
    }

}
