/*
 * Shows a tooltip just below a toolbar menu item's icon. The constructor finds the icon view for
 * the MenuItem and computes offsets from the sizes of the icon and its parent. Each show() builds
 * a new PopupWindow anchored to the top-right of the toolbar's window. The toolbar must already be
 * measured and must contain the item's icon, or construction throws.
 */
package com.torrodex.coach.presentation.main.report.sumup.tooltip

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DCPopupWindow
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.PopupToolbarTooltipBinding
import com.torrodex.coach.presentation.extensions.findIconView
import com.torrodex.coach.presentation.extensions.setHtml

class ShareTooltip(
    val item: MenuItem,
    val toolbar: Toolbar
) : DCPopupWindow {

    /**
     * Throws when findIconView finds no view for the item.
     */
    private val anchor: View = getToolbarView(item) ?: throw IllegalArgumentException("$item not found")
    private val anchorGroup: View = anchor.parent as View
    private val marginLeft: Int
    private val marginTop: Int

    init {
        // Offsets are measured from the right edge to match TOOLBAR_GRAVITY. With a group width of
        // 400, an anchor right edge of 360 and an anchor width of 48, rightGap is 40 and
        // marginLeft is 64, which is the icon's centre.
        val rightGap = anchorGroup.measuredWidth - anchor.right
        marginLeft = rightGap + (anchor.measuredWidth / 2)
        // The anchor's y within its parent plus the parent's height puts the tooltip's top at the
        // bottom of the group, for example 0 + 56 = 56.
        marginTop = (anchor.y + anchorGroup.measuredHeight).toInt()
    }

    override fun show(): PopupWindow {
        val popupWindow = createInstance()
        popupWindow.showAtLocation(toolbar, TOOLBAR_GRAVITY, marginLeft, marginTop)
        return popupWindow
    }

    private val context: Context
        get() = toolbar.context
    private val inflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private fun createInstance() = PopupWindow(context).also {
        it.animationStyle = R.style.DCTheme_TooltipAnimation
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        it.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_tooltip))
        val binding = PopupToolbarTooltipBinding.inflate(inflater, null, false)
        binding.tooltipLabel.setHtml(UiL10n.resolveRawString(R.string.Sum_Up_Share_Tooltip_title))
        it.contentView = binding.root
    }

    private fun getToolbarView(menuItem: MenuItem) = toolbar.findIconView(menuItem)

    companion object {
        // RIGHT gravity makes showAtLocation read x as a distance from the right edge.
        private const val TOOLBAR_GRAVITY = Gravity.TOP or Gravity.RIGHT
    }

}
