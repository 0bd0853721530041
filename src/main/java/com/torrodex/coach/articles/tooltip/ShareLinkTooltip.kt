/*
 * Shows a confirmation tooltip next to the share link row of an open popup menu. The constructor
 * finds that row's title in the popup's RecyclerView and stores the screen position of the title's
 * text baseline. Each read of popupWindow then builds a new PopupWindow with the copy-link
 * confirmation text and shows it at that point over the toolbar.
 */
package com.torrodex.coach.articles.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.main.popup.PopupMenuAdapter
import com.torrodex.coach.articles.popupmenu.SessionMenuAction
import com.torrodex.coach.articles.views.setHtmlOrHide
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.bindings.TooltipBinding
import com.torrodex.coach.articles.glide.PopupWindowProvider
import com.geonaute.geonaute.R

internal class ShareLinkTooltip(
        private val toolbar: Toolbar,
        private val popup: PopupWindow
) : PopupWindowProvider {

    private val anchorX: Int
    private val anchorY: Int

    init {
        val recycler = popup.contentView.findViewById<View>(R.id.popup_recycler) as RecyclerView
        val menuAdapter = recycler.adapter as? PopupMenuAdapter
        // Falls back to row 0 when the adapter isn't a PopupMenuAdapter, while indexOf gives -1 if
        // the action is missing from the items.
        val shareLinkIndex = menuAdapter?.items?.indexOf(SessionMenuAction.SUM_SHARE_LINK) ?: 0

        // The row must already be laid out at construction, since a null view here makes the
        // non-null cast throw.
        val title = recycler.layoutManager?.findViewByPosition(shareLinkIndex)?.findViewById<TextView>(R.id.menu_item_title) as TextView

        // Anchor the tooltip on the baseline of the share link item's title
        val location = IntArray(2)
        title.getLocationOnScreen(location)
        anchorX = location[0]
        // Example: a title at screen (40, 300) with baseline 28 gives the anchor (40, 328).
        anchorY = location[1] + title.baseline
    }

    @SuppressLint("InflateParams")
    private fun createInstance(): PopupWindow {
        val window = PopupWindow(toolbarContext)
        window.animationStyle = R.style.DCTheme_TooltipAnimation
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ContextCompat.getDrawable(toolbarContext, R.drawable.bg_tooltip))

        val tooltipBinding = TooltipBinding.inflate(layoutInflater, null, false)
        tooltipBinding.root.setHtmlOrHide(
                TextFormatterImpl.getStringHtml(R.string.Sum_Up_Menu_Share_Copy_Link_Confirmation)
        )
        val content = tooltipBinding.root
        window.contentView = content
        return window
    }

    private val toolbarContext: Context
        get() = toolbar.context

    private val layoutInflater: LayoutInflater
        get() = toolbarContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Every read creates and shows another window, so the caller must keep the returned one to
     * dismiss it.
     */
    override val popupWindow: PopupWindow
        get() {
            val window = createInstance()
            // NO_GRAVITY puts the window's top-left corner at the stored screen coordinates.
            window.showAtLocation(toolbar, Gravity.NO_GRAVITY, anchorX, anchorY)
            return window
        }
}
