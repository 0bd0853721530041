/*
 * Forwards each TextWatcher callback to an optional lambda that gets only the current text. The
 * start, count and length arguments are dropped, and a null lambda makes its callback do nothing.
 */
package com.torrodex.coach.articles.listeners

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(
    private val after: ((CharSequence) -> Unit)? = null,
    private val before: ((CharSequence) -> Unit)? = null,
    private val on: ((CharSequence) -> Unit)? = null
) : TextWatcher {
    override fun afterTextChanged(text: Editable) {
        after?.invoke(text)
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        before?.invoke(text)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        on?.invoke(text)
    }
}
