/*
 * A free-text field on top of SportDataWidget. It uses the same attribute indices as the date
 * widget, with text input and no IME action as defaults. Each edit clears any shown error and
 * passes the current text as a String to textChangedListener. A click, or the field gaining focus,
 * asks a hosting BaseActivity to turn off countdown autosave.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.torrodex.coach.articles.listeners.CallbackTextWatcher
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.geonaute.geonaute.R

class SportDataEditTextWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : SportDataWidget(context, attrs) {

    var textChangedListener: ((String) -> Unit)? = null

    private var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            binding.editText.inputType = value
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SportDataWidget, 0, 0)
        try {
            // index 3: optional flag
            optional = ta.getBoolean(3, false)
            labelText = ta.getString(R.styleable.SportDataWidget_label) ?: ""
            emptyErrorText = ta.getString(R.styleable.SportDataWidget_emptyError) ?: ""

            // index 0: input type, index 1: IME options
            inputType = ta.getInt(0, InputType.TYPE_CLASS_TEXT)
            imeOptions = ta.getInt(1, EditorInfo.IME_ACTION_NONE)
        } finally {
            ta.recycle()
        }

        binding.editText.apply {
            setOnClickListener { handleClick(it) }
            // Focus is tracked as well as clicks, so reaching the field by keyboard or IME
            // navigation also turns off autosave. Losing focus does nothing.
            setOnFocusChangeListener { view, hasFocus -> handleFocusChange(view, hasFocus) }
            addTextChangedListener(CallbackTextWatcher { text ->
                clearError()
                textChangedListener?.invoke(text.toString())
            })
        }
    }

    private fun handleClick(view: View) {
        notifyActivityFocus()
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            notifyActivityFocus()
        }
    }

    /**
     * The safe cast makes this a no-op when the context is not a BaseActivity, for example a
     * wrapped context.
     */
    private fun notifyActivityFocus() {
        (context as? BaseActivity<*, *>)?.disableCountdownAutosave()
    }
}
