/*
 * Shows a one-off confirmation tooltip over the "share link" row of a popup menu that is already
 * open. The constructor reads that row's screen position once from the menu's RecyclerView. Each
 * show() then builds a new PopupWindow and places it at that position relative to the toolbar's
 * window. Because the row view is fetched through the layout manager, the menu popup must already
 * be shown and laid out before this class is constructed.
 */
package com.torrodex.coach.presentation.main.report.sumup.tooltip

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DCPopupWindow
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.PopupToolbarTooltipBinding
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.main.popup.PopupMenuAdapter
import com.torrodex.coach.presentation.main.popup.PopupMenuItem

class CopyLinkTooltip(
    val toolbar: Toolbar,
    val popup: PopupWindow
) : DCPopupWindow {

    private val marginLeft: Int
    private val marginTop: Int

    init {
        // Anchor the tooltip at the baseline of the "share link" entry of the open popup menu
        val popupContentView = popup.contentView
        val recyclerView = popupContentView.findViewById<RecyclerView>(R.id.popup_recycler)
        // Falls back to row 0 only when the adapter is null or is not a PopupMenuAdapter; indexOf
        // itself yields -1 when the item is absent.
        val menuPosition = (recyclerView.adapter as? PopupMenuAdapter)
            ?.menuItems?.indexOf(PopupMenuItem.SUM_SHARE_LINK) ?: 0
        // findViewByPosition returns only rows that are currently attached, and the cast to
        // TextView throws if the row or its title is missing.
        val tvLink = recyclerView.layoutManager?.findViewByPosition(menuPosition)
            ?.findViewById<TextView>(R.id.menu_item_title) as TextView
        // getLocationOnScreen fills the view's top-left screen point. Adding the baseline moves
        // the top down to the text line: a title at (40, 300) with baseline 28 gives marginLeft 40
        // and marginTop 328.
        intArrayOf(0, 0).also { tvLink.getLocationOnScreen(it) }.also {
            marginLeft = it[0]
            marginTop = it[1] + tvLink.baseline
        }
    }

    override fun show(): PopupWindow {
        val popupWindow = createInstance()
        // With NO_GRAVITY the screen coordinates act as offsets from the window's top-left corner.
        popupWindow.showAtLocation(toolbar, Gravity.NO_GRAVITY, marginLeft, marginTop)
        return popupWindow
    }

    private val context: Context
        get() = toolbar.context
    private val inflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A fresh window is created on every call, so the caller owns and dismisses each returned
     * instance.
     */
    private fun createInstance() = PopupWindow(context).also {
        it.animationStyle = R.style.DCTheme_TooltipAnimation
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        it.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_tooltip))
        val binding = PopupToolbarTooltipBinding.inflate(inflater, null, false)
        val tvLabel = binding.root
        tvLabel.setHtml(UiL10n.resolveRawString(R.string.Sum_Up_Menu_Share_Copy_Link_Confirmation))
        it.contentView = tvLabel
    }

}
