/*
 * Compound input built from an inflated layout that holds a DefocusableEditText, an action button,
 * a countdown label and a progress view, set up from XML attributes at construction. Every text
 * change runs checkInputState, which enables the button through the replaceable checkButtonState
 * predicate, updates the remaining-letters countdown and passes the text to textChanges. The state
 * property locks or frees the input and button and shows the progress view, while touches,
 * back-key defocus and button clicks are relayed to optional callbacks.
 */
package com.torrodex.coach.presentation.common.view.multiline_input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.text.InputFilter
import android.widget.LinearLayout
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.listener.SimpleTextWatcher
import com.torrodex.coach.presentation.databinding.WidgetMultilineInputBinding
import com.torrodex.coach.presentation.extensions.applyFont
import com.torrodex.coach.presentation.extensions.changeVisibility

class MultilineInputWidget : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Kotlin runs the property initializers, including binding and inputTouchListener declared
     * below, before this body, so the views already exist here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MultilineInputWidget, defStyleAttr, 0)
        try {
            // indices within R.styleable.MultilineInputWidget
            inputText = array.getString(3).orEmpty()
            inputPlaceholder = array.getString(4).orEmpty()
            inputButton = array.getString(0).orEmpty()
            // A missing limit gives NO_LIMIT, which the inputLimit setter treats like any
            // non-positive value: no filter and a hidden countdown.
            inputLimit = array.getInt(1, NO_LIMIT)
            inputLines = array.getInt(2, INPUT_DEFAULT_LINES)
        } finally {
            array.recycle()
        }
        // Needed because the text watcher is attached only afterwards and inputLimit was set after
        // inputText, so the button state and countdown are synced here once.
        checkInputState()
        if (!isInEditMode) { // apply font only outside the layout editor
            binding.widgetMultilineInput.applyFont(R.font.roboto)
        }

        // setup listeners
        binding.widgetMultilineInput.addTextChangedListener(SimpleTextWatcher({ checkInputState() }))
        binding.widgetMultilineInput.setOnTouchListener(inputTouchListener)
        // The back key in DefocusableEditText has already cleared focus by the time this relays
        // the event.
        binding.widgetMultilineInput.defocusListener = { onDefocusListener?.invoke() }
        binding.widgetMultilineButton.setOnClickListener { onButtonClickListener?.invoke() }
    }

    private val binding = WidgetMultilineInputBinding.inflate(LayoutInflater.from(context), this, true)

    var textChanges: ((String) -> Unit)? = null
    var checkButtonState: (String) -> Boolean = { it.isNotBlank() }
    var onButtonClickListener: (() -> Unit)? = null
    var onDefocusListener: (() -> Unit)? = null
    var onTouchFinishedListener: (() -> Unit)? = null

    /**
     * Null means unlimited; only positive values are stored.
     */
    private var lettersLimit: Int? = null

    var inputText: String
        get() = binding.widgetMultilineInput.text.toString()
        set(value) = binding.widgetMultilineInput.setText(value)

    var inputPlaceholder: String
        get() = binding.widgetMultilineInput.hint.toString()
        set(value) {
            binding.widgetMultilineInput.hint = value
        }

    var inputButton: String
        get() = binding.widgetMultilineButton.text.toString()
        set(value) {
            binding.widgetMultilineButton.text = value
        }

    var inputLimit: Int
        get() = lettersLimit ?: 0
        set(value) {
            // For example, 200 installs a 200-character LengthFilter and shows "200", while 0 or
            // -1 clears every filter and hides the countdown; assigning filters replaces any set
            // earlier.
            lettersLimit = if (value > 0) value else null

            binding.widgetMultilineInput.filters = lettersLimit
                ?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }
                ?: arrayOf()

            // Shows the full limit whatever the current text is, until the next checkInputState
            // recomputes it.
            binding.widgetMultilineCountdown.text = lettersLimit?.toString() ?: ""
            binding.widgetMultilineCountdown.changeVisibility(lettersLimit != null)
        }

    var inputLines: Int
        get() = binding.widgetMultilineInput.maxLines
        set(value) {
            // Equal min and max lines fix the field's height at that many lines, which
            // inputTouchListener compares against lineCount.
            binding.widgetMultilineInput.minLines = value
            binding.widgetMultilineInput.maxLines = value
        }

    var state: State = State.FREE
        set(value) {
            field = value
            when (value) {
                State.FREE -> {
                    binding.widgetMultilineInput.isEnabled = true
                    // Re-evaluates the button from the current text instead of simply enabling it;
                    // this also fires textChanges.
                    checkInputState()
                    binding.widgetMultilineProgress.changeVisibility(false)
                }
                State.LOCKED -> {
                    binding.widgetMultilineInput.isEnabled = false
                    binding.widgetMultilineButton.isEnabled = false // no need to check the state by text length
                    binding.widgetMultilineProgress.changeVisibility(false)
                }
                State.LOCKED_WITH_PROGRESS -> {
                    binding.widgetMultilineInput.isEnabled = false
                    binding.widgetMultilineButton.isEnabled = false
                    binding.widgetMultilineProgress.changeVisibility(true)
                }
            }
        }

    /**
     * Example: with a limit of 100 and 30 characters typed, the countdown reads "70"; without a
     * limit, only the button and textChanges are updated.
     */
    fun checkInputState() {
        val currentText = binding.widgetMultilineInput.text.toString()
        binding.widgetMultilineButton.isEnabled = checkButtonState(currentText)
        lettersLimit?.let { limit ->
            binding.widgetMultilineCountdown.text = (limit - binding.widgetMultilineInput.length()).toString()
        }
        textChanges?.invoke(currentText)
    }

    enum class State {
        FREE, LOCKED, LOCKED_WITH_PROGRESS
    }

    companion object {
        private val log by lazyLogger("MultilineInputWidget")

        const val NO_LIMIT = -1
        const val INPUT_DEFAULT_LINES = 5
    }

    private val inputTouchListener = OnTouchListener { v, event ->
        val action = event.action and MotionEvent.ACTION_MASK
        val finished = action == MotionEvent.ACTION_UP

        // Only when the text has more lines than maxLines is the parent blocked from intercepting
        // while the finger is down, and it is released again on ACTION_UP.
        if (binding.widgetMultilineInput.lineCount > binding.widgetMultilineInput.maxLines) {
            // prevent scrollview from scrolling while user scrolls EditText
            v.parent.requestDisallowInterceptTouchEvent(!finished)
        }
        if (finished) onTouchFinishedListener?.invoke()

        false // keep propagating the event - otherwise edit text won't be able to open keyboard
    }
}
