/*
 * A date entry field on top of SportDataWidget. It reads its label, error text and input settings
 * from the SportDataWidget attributes and accepts only digit keys. A PatternTextWatcher shapes the
 * typed text with a localized date format. On each edit, onDataSet receives the text and whether
 * it is complete, and a complete date fires the editor action listener so focus can move on.
 * Clicks ask a hosting BaseActivity to turn off countdown autosave.
 */
package com.torrodex.coach.presentation.main.manualSession.details.widget

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.widget.PatternTextWatcher
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.geonaute.geonaute.R
import org.joda.time.LocalDate

class SportDataDatePatternWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : SportDataWidget(context, attrs) {

    private companion object

    var onDataSet: ((String, Boolean) -> Unit)? = null
    /**
     * The initializer writes the backing field directly and skips the setter, so the field stays
     * empty until data is assigned.
     */
    var data: LocalDate = LocalDate.now()
        set(value) {
            field = value
            val text = value.toString(format)
            // The watcher is detached so that writing the formatted date does not clear the error
            // or call onDataSet. setText on the watcher keeps its own copy of the text in step
            // with the field before it is reattached.
            binding.editText.removeTextChangedListener(textChangeListener)
            binding.editText.setText(text)
            textChangeListener.setText(text)
            binding.editText.addTextChangedListener(textChangeListener)
        }

    private var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            binding.editText.inputType = value
        }

    // Setting restricts the accepted characters; reading always yields an empty string
    private var digits: String
        get() = ""
        set(value) {
            binding.editText.keyListener = DigitsKeyListener.getInstance(value)
        }

    /**
     * Resolved on first use, which happens during construction because init touches
     * textChangeListener. The same pattern string is used for parsing input and for formatting
     * data.
     */
    private val format by lazy {
        TextFormatterImpl.getText(R.string.Common_Date_format).toString()
    }

    /**
     * Created lazily, at its first access in init, after the superclass has inflated binding.
     */
    private val textChangeListener by lazy {
        PatternTextWatcher(binding.editText, format, { isComplete, value ->
            clearError()
            onDataSet?.invoke(value, isComplete)

            // Incomplete input only reports progress; the editor action fires only once the
            // pattern is filled.
            if (isComplete) {
                dispatchEditorAction()
            }
        })
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SportDataWidget, 0, 0)
        try {
            // index 3: optional flag
            optional = ta.getBoolean(3, false)
            labelText = ta.getString(R.styleable.SportDataWidget_label) ?: ""
            emptyErrorText = ta.getString(R.styleable.SportDataWidget_emptyError) ?: ""

            // index 0: input type, index 1: IME options
            inputType = ta.getInt(0, InputType.TYPE_CLASS_NUMBER)
            imeOptions = ta.getInt(1, EditorInfo.IME_ACTION_DONE)
            // The digits setter runs after inputType so that the key listener it installs is the
            // last one applied.
            digits = "1234567890"
        } finally {
            ta.recycle()
        }

        with(binding.editText) {
            setOnClickListener { onFieldClicked(it) }
            addTextChangedListener(textChangeListener)
            hint = TextFormatterImpl.getText(R.string.Login_Identity_Birthdate_placeholder).toString()
        }
    }

    fun notifyActivityDatePicker() {
        (context as? BaseActivity<*, *>)?.openDatePickerDialog()
    }

    private fun onFieldClicked(view: View) {
        notifyActivityClick()
    }

    private fun notifyActivityClick() {
        (context as? BaseActivity<*, *>)?.disableCountdownAutosave()
    }

    /**
     * Always reports IME_ACTION_NEXT with a null KeyEvent, whatever imeOptions holds.
     */
    private fun dispatchEditorAction() {
        onEditorActionListener?.onEditorAction(
            binding.editText,
            EditorInfo.IME_ACTION_NEXT,
            null)
    }
}
