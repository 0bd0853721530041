/*
 * Positions a tooltip under a toolbar menu item. The constructor locates the item's view and turns
 * its position into offsets from the right edge and the top. Each read of popupWindow then builds
 * a fresh PopupWindow with the share tooltip text and shows it at those offsets.
 */
package com.torrodex.coach.articles.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.views.findMenuItem
import com.torrodex.coach.articles.views.setHtmlOrHide
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.bindings.TooltipBinding
import com.torrodex.coach.articles.glide.PopupWindowProvider
import com.geonaute.geonaute.R

class ToolbarMenuTooltip(
        item: MenuItem, private val toolbar: Toolbar
) : PopupWindowProvider {

    private val anchorX: Int
    private val anchorY: Int

    init {
        // Fails fast with IllegalArgumentException when the toolbar has no view for this item.
        val anchorView = findToolbarView(item) ?: throw IllegalArgumentException("$item not found")
        val parent = anchorView.parent as View
        // Measures from the parent's right edge to the item's centre, to match RIGHT gravity. A
        // parent 1080 wide with an item whose right is 1000 and width is 96 gives 1080 - 1000 + 48
        // = 128. Views must already be measured, or the widths read as zero.
        anchorX = parent.measuredWidth - anchorView.right + anchorView.measuredWidth / 2
        // The item's top within the parent plus the parent's height, so a 168 px parent with the
        // item at y 0 gives 168.
        anchorY = (anchorView.y + parent.measuredHeight).toInt()
    }

    @SuppressLint("InflateParams")
    private fun createPopupWindow(): PopupWindow {
        val window = PopupWindow(toolbarContext)
        window.animationStyle = R.style.DCTheme_TooltipAnimation
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ContextCompat.getDrawable(toolbarContext, R.drawable.bg_tooltip))

        val tooltipBinding = TooltipBinding.inflate(inflater, null, false)

        tooltipBinding.tooltipLabel.setHtmlOrHide(
                TextFormatterImpl.getStringHtml(R.string.Sum_Up_Share_Tooltip_title)
        )
        val content = tooltipBinding.root
        window.contentView = content
        return window
    }

    private val toolbarContext: Context
        get() = toolbar.context

    private val inflater: LayoutInflater
        get() = toolbarContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private fun findToolbarView(item: MenuItem): View? {
        return toolbar.findMenuItem(item)
    }

    /**
     * Every read creates and shows another window, which the caller must dismiss.
     */
    override val popupWindow: PopupWindow
        get() {
            val window = createPopupWindow()
            // TOP or RIGHT makes x count from the right edge and y from the top.
            window.showAtLocation(toolbar, Gravity.TOP or Gravity.RIGHT, anchorX, anchorY)
            return window
        }

    companion object {
        const val ARROW_OFFSET = 8
    }
}
