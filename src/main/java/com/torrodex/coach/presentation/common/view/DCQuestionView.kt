/*
 * Shows a question title and description above a multiline input. The texts, character limit and
 * line count come from XML attributes, with string resources as fallbacks. The inner
 * MultilineInputWidget's button and defocus events are forwarded to listeners the host sets later,
 * and showState maps the form's state onto the input widget.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.multiline_input.MultilineInputWidget
import com.torrodex.coach.presentation.databinding.WidgetQuestionBinding
import com.torrodex.coach.presentation.main.base.question.QuestionFormState

class DCQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetQuestionBinding.inflate(LayoutInflater.from(context), this, true)

    private var buttonClickListener: ((String) -> Unit)? = null
    private var defocusListener: (() -> Unit)? = null

    init {
        // Attribute values are read by their index in the styleable array
        context.obtainStyledAttributes(attrs, R.styleable.DCQuestionView, defStyleAttr, 0).run {
            try {
                // Index 6 holds the title, 1 the description, 0 the button label, 5 the
                // placeholder, 2 the limit, 3 the line count and 4 the initial text. Any missing
                // string falls back to a resource.
                binding.questionTitle.text = getString(6)
                    ?: resources.getString(R.string.Common_Widget_Question_Title)
                binding.questionDescription.text = getString(1)
                    ?: resources.getString(R.string.Common_Widget_Question_Description)

                with(binding.questionMultiline) {
                    inputButton = getString(0)
                        ?: this@run.resources.getString(R.string.Common_Widget_Question_Send_button_title)
                    inputPlaceholder = getString(5)
                        ?: this@run.resources.getString(R.string.Common_Widget_Question_Field_placeholder)
                    // When these attributes are absent, the limit defaults to -1 and the line
                    // count to 5.
                    inputLimit = getInteger(2, -1)
                    inputLines = getInteger(3, 5)
                    inputText = getString(4) ?: ""
                }
            } finally {
                recycle()
            }
        }

        with(binding.questionMultiline) {
            // These lambdas read the listener fields only when an event fires, so listeners set
            // after construction still receive events.
            onDefocusListener = { defocusListener?.invoke() }
            // The button hands the input's current text to the listener.
            onButtonClickListener = { buttonClickListener?.invoke(inputText) }
        }
    }

    fun setButtonClickListener(listener: (String) -> Unit) {
        buttonClickListener = listener
    }

    fun setDefocusListener(listener: () -> Unit) {
        defocusListener = listener
    }

    fun showState(state: QuestionFormState) {
        when (state) {
            QuestionFormState.FREE -> binding.questionMultiline.state = MultilineInputWidget.State.FREE
            // FAILED leaves the input as it is.
            QuestionFormState.FAILED -> Unit
            QuestionFormState.LOCKED -> binding.questionMultiline.state =
                MultilineInputWidget.State.LOCKED_WITH_PROGRESS
            // SENT only clears the text and leaves the widget's state unchanged.
            QuestionFormState.SENT -> binding.questionMultiline.inputText = ""
        }
    }
}
