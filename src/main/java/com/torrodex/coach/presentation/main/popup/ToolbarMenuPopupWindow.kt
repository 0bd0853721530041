/*
 * Shows a drop-down menu that lays itself over the toolbar. Its header row repeats the tapped
 * item's title and icon, and a vertical list of entries sits below it. The constructor reads
 * measured sizes of the toolbar and the item's view once, so it must run after the toolbar has
 * been laid out. Each show() call builds a fresh PopupWindow from those numbers.
 */
package com.torrodex.coach.presentation.main.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DCPopupWindow
import com.torrodex.coach.presentation.databinding.PopupToolbarMenuBinding
import com.torrodex.coach.presentation.extensions.findIconView

class ToolbarMenuPopupWindow(
    private val item: MenuItem,
    private val toolbar: Toolbar,
    private val menu: List<PopupMenuItem>,
    private val onClickListener: (PopupMenuItem) -> Unit
) : DCPopupWindow {

    private val context get() = toolbar.context
    private val resources get() = context.resources
    private val inflater get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val anchor: View
    private val anchorGroup: View
    private val toolbarWidth: Int
    private val toolbarHeight: Int
    private val popupWidth: Int
    private val marginRight: Int
    private val marginLeft: Int
    private val marginTop: Int
    private val iconHeight: Int
    private val iconWidth: Int

    init {
        // requireNotNull throws IllegalArgumentException when findIconView finds no view for this
        // item.
        anchor = requireNotNull(getToolbarView(item)) { "$item not found" }
        anchorGroup = anchor.parent as View
        toolbarWidth = toolbar.measuredWidth
        toolbarHeight = toolbar.measuredHeight
        popupWidth = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
        // Gap between the icon's right edge and its parent's right edge; a 300 px group holding a
        // 144 px icon at x = 156 gives 300 - 156 - 144 = 0.
        marginRight = (anchorGroup.measuredWidth - anchor.x - anchor.measuredWidth).toInt()
        // Left offset that puts the popup's right edge that same gap from the toolbar's right
        // edge; a 1080 px toolbar and a 600 px popup give 1080 - 600 - 0 = 480.
        marginLeft = toolbarWidth - popupWidth - marginRight
        // showAsDropDown places the popup below the toolbar, so shifting it up by the toolbar
        // height makes it start at the toolbar's top and cover it.
        marginTop = -toolbarHeight
        iconHeight = anchor.measuredHeight
        iconWidth = anchor.measuredWidth
    }

    override fun show(): PopupWindow {
        val window = createInstance()
        window.showAsDropDown(toolbar, marginLeft, marginTop)
        return window
    }

    private fun createInstance(): PopupWindow {
        val window = PopupWindow(context)
        window.animationStyle = R.style.DCTheme_PopupAnimation
        window.elevation = 10f
        window.isFocusable = true
        // Uses the same dimension as popupWidth, which the marginLeft arithmetic depends on.
        window.width = resources.getDimensionPixelSize(R.dimen.widget_popup_width)
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        val binding = PopupToolbarMenuBinding.inflate(inflater, null, false).apply {
            popupTitle.text = item.title
            popupIcon.setImageDrawable(item.icon)
            popupIcon.applyLayoutParamsOfToolbarIcon()
            // touching the copied toolbar row closes the popup
            popupToolbar.setOnTouchListener { _, _ -> window.dismiss(); true }
            popupRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            popupRecycler.adapter = PopupMenuAdapter(window, onClickListener).also { it.menuItems = menu }
        }

        // assign the view
        window.contentView = binding.root
        return window
    }

    /**
     * Sizes and places the popup icon like the toolbar icon it covers.
     */
    private fun ImageView.applyLayoutParamsOfToolbarIcon() {
        // Throws ClassCastException unless the icon's parent in the popup layout is a FrameLayout;
        // the params are assigned back below so the view applies the new values.
        val params = layoutParams as FrameLayout.LayoutParams
        params.width = iconWidth
        params.height = iconHeight
        params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        layoutParams = params
    }

    private fun getToolbarView(item: MenuItem): View? = toolbar.findIconView(item)
}
