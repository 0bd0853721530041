/*
 * Number picker that, outside the layout editor, builds one typeface from its android:fontFamily
 * and android:textStyle attributes and uses it for both the selected value and the other values.
 * The init block falls back to the current typeface when no font family is set, and it recycles
 * the TypedArray even if loading the font fails. updateRange changes the bounds and the wrap
 * setting in one call.
 */
package com.torrodex.coach.presentation.settings.session.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.shawnlin.numberpicker.NumberPicker

class TypefaceNumberPicker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NumberPicker(context, attributeSet, defStyleAttr) {

    init {
        if (!isInEditMode) {
            // obtainStyledAttributes expects the attribute ids in ascending order
            val attrs = intArrayOf(
                android.R.attr.textStyle,
                android.R.attr.fontFamily
            ).sortedArray()

            // Positions in the result follow the sorted attrs array, which is why every read below
            // uses attrs.indexOf instead of a fixed index.
            val typedArray = context.obtainStyledAttributes(attributeSet, attrs, 0, 0)

            try {
                /**
                 *  Use the fontFamily attribute if it is set, otherwise the picker's
                 *  current typeface, and apply the requested textStyle to it
                 */
                val typeface = Typeface.create(
                    if (typedArray.hasValue(attrs.indexOf(android.R.attr.fontFamily))) {
                        val id =
                            typedArray.getResourceId(attrs.indexOf(android.R.attr.fontFamily), 0)
                        ResourcesCompat.getFont(context, id)
                    } else {
                        typeface
                    },
                    typedArray.getInt(attrs.indexOf(android.R.attr.textStyle), 0).toStyleIndex()
                )

                setSelectedTypeface(typeface)
                setTypeface(typeface)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * A textStyle of 1, 2 or 3 becomes bold, italic or bold italic; any other value, including 0,
     * gives the normal style.
     */
    private fun Int.toStyleIndex() =
        when (this) {
            android.graphics.Typeface.BOLD -> 1
            android.graphics.Typeface.ITALIC -> 2
            android.graphics.Typeface.BOLD_ITALIC -> 3
            else -> 0
        }

    fun updateRange(min: Int, max: Int, shouldWrap: Boolean) {
        // The picker ends VISIBLE after this call even if it was hidden before it.
        visibility = View.GONE
        minValue = min
        maxValue = max
        wrapSelectorWheel = shouldWrap
        visibility = View.VISIBLE
    }

    companion object
}
