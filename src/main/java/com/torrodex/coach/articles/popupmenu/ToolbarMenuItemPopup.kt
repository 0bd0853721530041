/*
 * Opens a popup menu over a toolbar, aligned with the on-screen view of one of its menu items. The
 * header repeats that item's title and icon at the item view's size, and a vertical list shows the
 * SessionMenuAction entries. The item view and all toolbar and item sizes are read once, at
 * construction, so the toolbar must be laid out by then. getPopupWindow builds a new window with
 * buildWindow and shows it at the stored offsets. Touching the header dismisses the window, and
 * item clicks reach the listener through a PopupMenuAdapter.
 */
package com.torrodex.coach.articles.popupmenu

import com.torrodex.coach.presentation.main.popup.PopupMenuAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.databinding.PopupToolbarMenuBinding
import com.torrodex.coach.articles.extensions.findMenuItem
import com.torrodex.coach.articles.glide.PopupWindowProvider
import com.geonaute.geonaute.R

class ToolbarMenuItemPopup(
    private val item: MenuItem,
    private val toolbar: Toolbar,
    private val menu: List<SessionMenuAction>,
    private val onClickListener: (item: SessionMenuAction) -> Unit
) : PopupWindowProvider {

    private val context get() = toolbar.context
    private val resources get() = context.resources
    private val inflater get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Construction fails with IllegalArgumentException when no view for the menu item is found in
     * the toolbar.
     */
    private val anchorView = findToolbarView(item) ?: throw IllegalArgumentException("$item not found")
    private val parentView = anchorView.parent as View

    private val toolbarWidth = toolbar.measuredWidth
    private val toolbarHeight = toolbar.measuredHeight

    private val popupWidth = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
    /**
     * Distance from the item view's right edge to its parent's right edge. For example, a parent
     * width of 1080 with item x 936 and width 120 gives 24.
     */
    private val xOffset = (parentView.measuredWidth - anchorView.x - anchorView.measuredWidth).toInt()
    /**
     * Left offset that puts the popup's right edge the same distance in from the toolbar's right
     * edge. For example, 1080 - 600 - 24 = 456, so the popup's right edge lands at 1056.
     */
    private val startX = toolbarWidth - popupWidth - xOffset
    /**
     * Moves the popup up by the toolbar's height from just below the toolbar, so the popup covers
     * it.
     */
    private val yOffset = -toolbarHeight

    private val anchorHeight = anchorView.measuredHeight
    private val anchorWidth = anchorView.measuredWidth

    @SuppressLint("InflateParams")
    override fun getPopupWindow(): PopupWindow {
        val window = buildWindow()
        // No gravity is passed here, so startX is counted from the toolbar's left edge.
        window.showAsDropDown(toolbar, startX, yOffset)
        return window
    }

    private fun findToolbarView(menuItem: MenuItem) = toolbar.findMenuItem(menuItem)

    @SuppressLint("InflateParams")
    private fun buildWindow(): PopupWindow {
        val window = PopupWindow(context)
        window.animationStyle = R.style.DCTheme_PopupAnimation
        window.elevation = 10f
        window.isFocusable = true
        window.width = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
        window.height = LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        val binding = PopupToolbarMenuBinding.inflate(inflater, null, false)

        binding.title.text = item.title
        binding.popupIcon.setImageDrawable(item.icon)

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
        // The cast requires the header icon to sit in a FrameLayout. The icon is pinned right and
        // centred vertically.
        view.layoutParams = (view.layoutParams as LayoutParams).apply {
            width = anchorWidth
            height = anchorHeight
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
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
