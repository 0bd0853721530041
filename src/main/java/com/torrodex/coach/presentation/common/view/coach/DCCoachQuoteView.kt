/*
 * A vertical speech-bubble widget that shows a coach's quote with an arrow under it. At inflation
 * it reads the quote text and the bubble background from XML attributes. The arrow is tinted to
 * match the background color. showQuote can replace the text later.
 */
package com.torrodex.coach.presentation.common.view.coach

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.WidgetCoachQuoteBinding

class DCCoachQuoteView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetCoachQuoteBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        orientation = VERTICAL
        // No default style resource is passed, so only attrs and the theme's defStyleAttr supply
        // values. The array is recycled in finally even if reading fails.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DCCoachQuoteView, defStyleAttr, 0)
        try {
            // Attributes are read by their index within R.styleable.DCCoachQuoteView
            showQuote(text = ta.getString(1))
            // When no background attribute is given, the blue color is loaded as the background.
            // The arrow then gets blue either way.
            binding.quoteMessage.background =
                ta.getDrawable(0) ?: ContextCompat.getDrawable(
                    context,
                    R.color.blue
                )
            // The arrow tint follows the bubble background color. When the background is not
            // a plain color, the arrow falls back to blue.
            binding.quoteArrow.setColorFilter(
                (binding.quoteMessage.background as? ColorDrawable)?.color
                    ?: ContextCompat.getColor(context, R.color.blue),
                PorterDuff.Mode.SRC_IN
            )
        } finally {
            ta.recycle()
        }
    }

    fun showQuote(text: CharSequence?) {
        // Null, empty or whitespace-only text shows as an empty bubble. For example, "  " becomes
        // "".
        binding.quoteMessage.text = if (text.isNullOrBlank()) "" else text
    }
}
