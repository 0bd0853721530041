/*
 * Abstract base for form fields that open a picker instead of taking typed text. Its constructor
 * copies styled attributes into inherited settings and the edit text's input type. It then sends
 * taps and focus gains on the edit text through clearing the error and calling the subclass's
 * showPicker. Subclasses hold their value in data and report a user's pick through onDataSet.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget.picker

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.torrodex.coach.articles.setup.AttributeIds
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataWidget

abstract class BaseSportPickerWidget<T>(context: Context, attrs: AttributeSet) :
    SportDataWidget(context, attrs) {

    /**
     * Subclasses call this with the picked value; while it is null, picks are silently dropped.
     */
    var onDataSet: ((T) -> Unit)? = null

    private var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            binding.editText.inputType = value
        }

    init {
        // Indexes 0 to 4 address entries of AttributeIds.rippleAttrs; recycle sits in finally so
        // the TypedArray is released even if a read throws.
        context.obtainStyledAttributes(attrs, AttributeIds.rippleAttrs, 0, 0).run {
            try {
                this@BaseSportPickerWidget.optional = getBoolean(3, false)
                labelText = getString(4).orEmpty()
                emptyErrorText = getString(2).orEmpty()
                inputType = getInt(0, InputType.TYPE_CLASS_TEXT)
                imeOptions = getInt(1, EditorInfo.IME_ACTION_NONE)
            } finally {
                recycle()
            }
        }
        binding.editText.let {
            it.setOnClickListener { view -> handleClick(view) }
            it.setOnFocusChangeListener { view, hasFocus -> handleFocusChange(view, hasFocus) }
        }
    }

    private fun handleClick(view: View) {
        clearError()
        showPicker()
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus does nothing; only gaining it reopens the picker.
        if (hasFocus) {
            clearError()
            showPicker()
        }
    }

    /**
     * Passes a null KeyEvent, so listeners must not rely on one being present.
     */
    fun submitEditorAction() {
        onEditorActionListener?.onEditorAction(binding.editText, EditorInfo.IME_ACTION_NEXT, null)
    }

    abstract fun showPicker()

    abstract var data: T
}
