/*
 * Image view that takes the width offered by its parent and derives its height from the drawable's
 * aspect ratio.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.ceil

class DynamicImageView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getDrawable()
        if(content != null) {
            // The spec's size is used whatever its mode.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: width 300 with a 400×200 drawable gives ceil(300 × 200 / 400) = 150;
            // rounding up avoids a one-pixel shortfall.
            val height = ceil(width.toFloat() * content.getIntrinsicHeight() / content.getIntrinsicWidth()).toInt()

            setMeasuredDimension(width, height)
        } else {
            // Without a drawable, normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
