/*
 * Toolbar that can be made transparent to touches: with clickableThrough set, it reports every
 * touch as unhandled so views behind it receive it.
 */
package com.torrodex.coach.presentation.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

class DCToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {
    var clickableThrough = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent)= if (clickableThrough) false else super.onTouchEvent(ev)
}
