/*
 * Shows a white, fixed-width popup menu pinned over an anchor view. Its header repeats the given
 * title and icon, with the icon sized to match the anchor, and a vertical list below it shows the
 * SessionMenuAction entries. Anchor and parent geometry is read once, when the object is built, so
 * the anchor must already be measured by then. getPopupWindow builds the window through
 * buildWindow and shows it at the offsets computed from that geometry. Touching the header
 * dismisses the window, and item clicks reach the given listener through a PopupMenuAdapter.
 */
package com.torrodex.coach.articles.popupmenu

import com.torrodex.coach.presentation.main.popup.PopupMenuAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.databinding.PopupToolbarMenuBinding
import com.torrodex.coach.articles.glide.PopupWindowProvider
import com.geonaute.geonaute.R

/**
 * Simple widget that use [PopupWindow] to display popup menu.
 *
 * Menu is anchored to [view].
 */
class AnchoredPopupMenu(
    private val title: String,
    @DrawableRes private val icon: Int,
    private val view: View,
    private val menu: List<SessionMenuAction>,
    private val onClickListener: (item: SessionMenuAction) -> Unit
) : PopupWindowProvider {

    private val context get() = view.context
    private val resources get() = context.resources
    private val inflater get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Measured sizes are captured at construction. If the anchor has not been measured yet they
     * are 0, which shrinks both the offsets and the header icon.
     */
    private val anchorHeight = view.measuredHeight
    private val anchorWidth = view.measuredWidth

    private val parent = view.parent

    private val parentWidth = with(parent) { (this as? View)?.measuredWidth ?: 0 }
    private val popupWidth = resources.getDimensionPixelSize(R.dimen.widget_popup_width)

    /**
     * Gap from the anchor's right edge to the parent's right edge. For example, a parent width of
     * 1080 with anchor x 900 and width 120 gives 60.
     */
    private val xOffset = (parentWidth - view.x - view.measuredWidth).toInt()
    private val startX = ((parent as? View)?.width ?: 0) - popupWidth - xOffset

    /**
     * Lifts the popup from just below the anchor, up past the anchor, its top margin and the
     * parent's top padding. For example, 48 + 8 + 4 gives -60, so the popup covers the top of the
     * parent.
     */
    private val yOffset = -anchorHeight -
        ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) -
        ((parent as? View)?.paddingTop ?: 0)

    override fun getPopupWindow(): PopupWindow {
        val window = buildWindow()
        // With END gravity the popup's right edge lines up with the anchor's right edge, and
        // xOffset then shifts it right to the parent's right edge.
        window.showAsDropDown(view, xOffset, yOffset, Gravity.TOP or Gravity.END)
        return window
    }

    @SuppressLint("InflateParams")
    private fun buildWindow(): PopupWindow {
        val window = PopupWindow(context)
        window.animationStyle = R.style.DCTheme_PopupAnimation
        window.elevation = 10f
        window.isFocusable = true
        window.width = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
        window.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        val binding = PopupToolbarMenuBinding.inflate(inflater, null, false)

        binding.title.setText(title)
        binding.popupIcon.setImageResource(icon)

        // The header icon mirrors the anchor's size and right margin.
        matchAnchorSize(binding.popupIcon)
        // Any touch on the header closes the popup.
        binding.toolbar.setOnTouchListener { _, ev -> onTouchDismiss(window, ev) }
        binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = PopupMenuAdapter(window, onClickListener).apply {
            menuItems = menu
        }
        window.contentView = binding.root
        return window
    }

    private fun matchAnchorSize(view: ImageView) {
        // Both casts throw if either view's layout params are not MarginLayoutParams.
        val lp = this.view.layoutParams as MarginLayoutParams
        view.layoutParams = (view.layoutParams as MarginLayoutParams).apply {
            width = anchorWidth
            height = anchorHeight
            rightMargin = lp.rightMargin
        }
    }

    private companion object {

        /**
         * Dismisses [popup] and consumes the touch event.
         *
         * @return always true
         */
        private fun onTouchDismiss(popup: PopupWindow, @Suppress("UNUSED_PARAMETER") ev: MotionEvent): Boolean {
            popup.dismiss()
            return true
        }
    }
}
