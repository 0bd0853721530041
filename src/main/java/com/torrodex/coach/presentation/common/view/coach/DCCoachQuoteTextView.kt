/*
 * A text view whose initial text comes from the quoteText styled attribute, showing nothing when
 * that quote is null or only whitespace.
 */
package com.torrodex.coach.presentation.common.view.coach

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torrodex.coach.presentation.R

class DCCoachQuoteTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DCCoachQuoteTextView, defStyleAttr, 0)
        try {
            val quote = attributes.getString(R.styleable.DCCoachQuoteTextView_quoteText)
            setQuoteText(quote)
        } finally {
            attributes.recycle()
        }
    }

    fun setQuoteText(sequence: CharSequence?) {
        // Input such as "   " becomes an empty string, so a blank quote never leaves stray spacing
        // in the view.
        text = if (sequence.isNullOrBlank()) "" else sequence
    }
}
