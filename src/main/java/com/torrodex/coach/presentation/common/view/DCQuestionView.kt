package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrodex.coach.articles.bindings.QuestionViewBinding
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.setup.AttributeIds
import com.torrodex.coach.presentation.common.view.multilineinput.MultilineInputWidget
import com.geonaute.geonaute.R

class DCQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = QuestionViewBinding.inflate(LayoutInflater.from(context), this, true)

    var buttonClickListener: ((String) -> Unit)? = null
    var defocusListener: (() -> Unit)? = null

    init {
        // Attribute values are read by their index in the styleable array
        context.obtainStyledAttributes(attrs, AttributeIds.DCQuestionView, defStyleAttr, 0).run {
            try {
                binding.title.text = getString(6)
                    ?: resources.getString(R.string.Common_Widget_Question_Title)
                binding.description.text = getString(1)
                    ?: resources.getString(R.string.Common_Widget_Question_Description)

                with(binding.input) {
                    inputButton = getString(0)
                        ?: this@run.resources.getString(R.string.Common_Widget_Question_Send_button_title)
                    inputPlaceholder = getString(5)
                        ?: this@run.resources.getString(R.string.Common_Widget_Question_Field_placeholder)
                    // Limit falls back to -1 and lines to 5 when the attributes are absent.
                    inputLimit = getInteger(2, -1)
                    inputLines = getInteger(3, 5)
                    inputText = getString(4) ?: ""
                }
            } finally {
                recycle()
            }
        }

        with(binding.input) {
            // The lambdas read the listener properties at call time, so listeners assigned after
            // construction are still called.
            onDefocusListener = { defocusListener?.invoke() }
            // Passes the text as it is when the button is clicked.
            onButtonClickListener = { buttonClickListener?.invoke(inputText) }
        }
    }

    fun applyState(state: SyncState) {
        when (state) {
            SyncState.FREE -> binding.input.state = MultilineInputWidget.State.FREE
            // A failure leaves both the input state and its text unchanged.
            SyncState.FAILED -> Unit
            SyncState.LOCKED -> binding.input.state =
                MultilineInputWidget.State.LOCKED_WITH_PROGRESS
            // Sent only clears the text; the input state stays as it was.
            SyncState.SENT -> binding.input.inputText = ""
        }
    }
}
