/*
 * An input block that combines a DefocusableEditText, an action button, a progress indicator and a
 * character countdown. Every text change runs refresh, which re-evaluates the button through
 * checkButtonState, updates the remaining-character count and passes the text to textChanges. The
 * state property switches between editable and locked modes, while inputLimit installs or removes
 * a length filter. Touches on the field are watched so that a parent scroll container does not
 * take over scrolling once the text outgrows its visible lines.
 */
package com.torrodex.coach.presentation.common.view.multilineinput

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.torrodex.coach.articles.bindings.MultilineInputBinding
import com.torrodex.coach.articles.extensions.setFont
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.listeners.CallbackTextWatcher
import com.torrodex.coach.articles.setup.AttributeIds
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R

class MultilineInputWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private val logger by lazyLogger("MultilineInputWidget")
    }

    private val binding = MultilineInputBinding.inflate(LayoutInflater.from(context), this, true)

    var inputText: String
        get() = binding.widgetMultilineInput.text.toString()
        set(value) = binding.widgetMultilineInput.setText(value)

    var inputPlaceholder: String
        get() = binding.widgetMultilineInput.hint.toString()
        set(value) {
            binding.widgetMultilineInput.hint = value
        }

    var inputButton: String
        get() = binding.multilineButton.text
        set(value) {
            binding.multilineButton.text = value
        }

    /**
     * FREE re-enables the field and calls refresh, so the button's enabled state is recomputed
     * from the current text instead of staying off after a lock. Both locked states force the
     * button off and differ only in the progress view.
     */
    var state = MultilineInputWidget.State2.FREE
        set(value) {
            field = value
            when (value) {
                MultilineInputWidget.State2.FREE -> {
                    binding.widgetMultilineInput.isEnabled = true
                    refresh()
                    binding.widgetMultilineProgress.visibility = View.GONE
                }
                MultilineInputWidget.State2.LOCKED -> {
                    binding.widgetMultilineInput.isEnabled = false
                    binding.multilineButton.setButtonEnabled(false)
                    binding.widgetMultilineProgress.visibility = View.GONE
                }
                MultilineInputWidget.State2.LOCKED_WITH_PROGRESS -> {
                    binding.widgetMultilineInput.isEnabled = false
                    binding.multilineButton.setButtonEnabled(false)
                    binding.widgetMultilineProgress.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Zero or negative values are stored as null: no length filter, a hidden countdown, and a
     * getter that reports 0. For example, 200 installs LengthFilter(200) and shows "200"; after 15
     * typed characters, refresh shows "185".
     */
    var inputLimit: Int
        get() = inputLimitToHexagons ?: 0
        set(value) {
            inputLimitToHexagons = if (value <= 0) null else value
            binding.widgetMultilineInput.filters = inputLimitToHexagons?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: emptyArray()
            binding.countdown.text = (inputLimitToHexagons?.toString() ?: "")
            binding.countdown.setVisibleOrGone(inputLimitToHexagons != null)
        }

    private var inputLimitToHexagons: Int? = null


    var inputLines: Int
        get() = binding.widgetMultilineInput.maxLines
        set(value) {
            // Setting both bounds to the same value fixes the field's height at that many lines.
            binding.widgetMultilineInput.minLines = value
            binding.widgetMultilineInput.maxLines = value
        }

    var onButtonClickListener: (() -> Unit)? = null
        set(value) {
            // Only non-null handlers reach the button; assigning null keeps whatever handler it
            // already has.
            if (value != null) {
                binding.multilineButton.onClick = value
            }
        }
    var onTouchFinishedListener: (() -> Unit)? = null
    var onDefocusListener: (() -> Unit)? = null

    /**
     * Decides whether the button is enabled for the current text; by default, any text with at
     * least one non-whitespace character. A new predicate takes effect on the next refresh.
     */
    var checkButtonState: (String) -> Boolean = NonBlankPredicate
    var textChanges: ((String) -> Unit)? = null

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK
        val isOnTouchFinished = action == MotionEvent.ACTION_UP
        // When the text has more lines than fit, the field scrolls internally, so the parent is
        // told not to intercept during the gesture and is released on ACTION_UP. Returning false
        // lets the EditText still handle the touch itself.
        if (binding.widgetMultilineInput.lineCount > binding.widgetMultilineInput.maxLines) {
            view.parent.requestDisallowInterceptTouchEvent(!isOnTouchFinished)
        }
        if (isOnTouchFinished) {
            onTouchFinishedListener?.invoke()
        }
        return false
    }


    init {
        val attributes = context.obtainStyledAttributes(attrs, AttributeIds.MultilineInputWidget, defStyleAttr, 0)
        try {
            // indices: 0 buttonText, 1 input limit, 2 input lines, 3 inputText, 4 placeholderText
            inputText = attributes.getString(3) ?: ""
            inputPlaceholder = attributes.getString(4) ?: ""
            inputButton = attributes.getString(0) ?: ""
            inputLimit = attributes.getInt(1, -1)
            // The default is 5 lines. An unset limit reads as -1, which inputLimit turns into no
            // limit.
            inputLines = attributes.getInt(2, 5)
        } finally {
            attributes.recycle()
        }
        // Needed because the text watcher is attached only below, after inputText was already set;
        // without it, the button and countdown would not reflect the initial text.
        refresh()

        // Skipped when the view is being rendered by layout editor tooling.
        if (!isInEditMode) {
            binding.widgetMultilineInput.setFont(R.font.roboto)
        }
        binding.widgetMultilineInput.addTextChangedListener(CallbackTextWatcher({ refresh() }))
        binding.widgetMultilineInput.setOnTouchListener(::handleTouch)
        binding.widgetMultilineInput.defocusListener = { onDefocusListener?.invoke() }
    }

    fun refresh() {
        val value = binding.widgetMultilineInput.text.toString()
        binding.multilineButton.setButtonEnabled(checkButtonState(value))
        inputLimitToHexagons?.let {
            binding.countdown.text = (it.minus(binding.widgetMultilineInput.length())).toString()
        }
        textChanges?.invoke(value)
    }

    enum class State2 {
        FREE,
        LOCKED,
        LOCKED_WITH_PROGRESS
    }

    private object NonBlankPredicate : (String) -> Boolean {
        override fun invoke(p1: String): Boolean = p1.isNotBlank()
    }
}
