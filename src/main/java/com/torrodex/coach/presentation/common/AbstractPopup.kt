/*
 * Base for anchored pop-up windows. The constructor inflates the layout into a focusable
 * wrap-content PopupWindow and measures it once with no size limits, caching that size. show()
 * lets the subclass fill the view through onPreShow, then places the window below the anchor,
 * shifted by the overridable offset hooks.
 */
package com.torrodex.coach.presentation.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.torrodex.coach.presentation.R

abstract class AbstractPopup(context: Context, @LayoutRes layoutId: Int) {

    protected val popupWindow: PopupWindow
    private val width: Int
    private val height: Int

    init {
        val contentView = View.inflate(context, layoutId, null)
        popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.animationStyle = R.style.DCTheme_PopupAnimation

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10f
        }

        // Measuring here, before the view is attached, is what gives width and height real values.
        // Both stay fixed for the popup's life, so content changed later in onPreShow does not
        // change the offsets.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(measureSpec, measureSpec)

        width = contentView.measuredWidth
        height = contentView.measuredHeight
    }

    fun show(anchor: View) {
        val rootView = popupWindow.contentView!!
        onPreShow(rootView)

        popupWindow.showAsDropDown(anchor, calculateXOffset(width, anchor.measuredWidth), calculateYOffset(height, anchor.height))
    }

    protected open fun calculateXOffset(popupWidth: Int, anchorWidth: Int): Int {
        // By default this right-aligns the popup with the anchor. A 300px anchor and a 200px popup
        // give 100, so the popup's left edge sits 100px right of the anchor's left edge.
        return anchorWidth - width
    }

    protected open fun calculateYOffset(popupHeight: Int, anchorHeight: Int): Int {
        return 0
    }

    protected abstract fun onPreShow(rootView: View)
}
