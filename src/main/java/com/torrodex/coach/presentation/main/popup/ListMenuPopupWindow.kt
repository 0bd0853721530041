/*
 * Shows a dropdown menu over a toolbar icon. Offsets are computed once, at construction, from the
 * measured sizes of the anchor and its parent, so the window must be built after layout, when
 * those sizes are no longer zero. Each show call builds a fresh PopupWindow whose header repeats
 * the title and the icon at the anchor's size, above a list filled by PopupMenuAdapter.
 */
package com.torrodex.coach.presentation.main.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DCPopupWindow
import com.torrodex.coach.presentation.databinding.PopupToolbarMenuBinding

class ListMenuPopupWindow(
    private val title: String = "",
    private val icon: Int = 0,
    private val view: View,
    private val menu: List<PopupMenuItem>,
    private val onClickListener: (PopupMenuItem) -> Unit,
) : DCPopupWindow {
    private val context by lazy { view.context }

    private val resources by lazy { context.resources }

    private val inflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val anchorGroup = view.parent
    /**
     * Zero when the parent is not a View.
     */
    private val toolbarWidth = if (anchorGroup is View) {
        anchorGroup.measuredWidth
    } else {
        0
    }
    private val popupWidth = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
    /**
     * Gap from the anchor's right edge to the parent's right edge; a 96 px icon at x 960 in a 1080
     * px toolbar gives 24.
     */
    private val marginRight = (toolbarWidth - view.x - view.measuredWidth).toInt()
    /**
     * Lifts the popup from the anchor's bottom edge past the anchor's height, its top margin and
     * the parent's top padding: 96 px, 8 px and 0 give -104.
     */
    private val marginTop = with((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) {
        return@with (-view.measuredHeight - this - ((anchorGroup as? View)?.paddingTop ?: 0))
    }
    private val marginLeft = ((anchorGroup as? View)?.width ?: 0) - popupWidth - marginRight
    private val iconHeight = view.measuredHeight
    private val iconWidth = view.measuredWidth

    override fun show() = createInstance().also { it.showAsDropDown(view, marginRight, marginTop, Gravity.TOP or Gravity.END) }

    private fun applyLayoutParams(imageView: ImageView) {
        // Requires margin layout params on both views; copies the anchor's size and right margin
        // so the header icon lines up with the icon it covers.
        val viewLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        with(imageView.layoutParams as ViewGroup.MarginLayoutParams) {
            width = iconWidth
            height = iconHeight
            rightMargin = viewLayoutParams.rightMargin
            imageView.layoutParams = this
        }
    }

    private fun createInstance(): PopupWindow {
        with(PopupWindow(context)) popup@{
            animationStyle = R.style.DCTheme_PopupAnimation
            elevation = 10f
            isFocusable = true
            width = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            with(PopupToolbarMenuBinding.inflate(inflater, null, false)) {
                popupTitle.text = title
                popupIcon.setImageResource(icon)
                applyLayoutParams(popupIcon)
                // Any touch on the header dismisses the popup and consumes the event.
                popupToolbar.setOnTouchListener { v, event ->
                    dismiss()
                    true
                }
                popupRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // The adapter receives this popup so item clicks can dismiss it.
                popupRecycler.adapter = PopupMenuAdapter(this@popup, onClickListener).apply {
                    menuItems = menu
                }
                contentView = root
                return this@popup
            }
        }
    }
}
