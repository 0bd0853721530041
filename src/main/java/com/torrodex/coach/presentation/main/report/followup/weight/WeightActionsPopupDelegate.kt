/*
 * Builds the edit/delete actions popup for the weight screen. createPopup first configures a
 * focusable, white PopupWindow with a width taken from a dimension resource, then inflates its
 * content, which needs that window so the toolbar and the menu adapter can refer to it. The window
 * is returned without being shown, and item clicks go to the supplied listener as PopupMenuItem
 * values.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.PopupWeightMenuBinding
import com.torrodex.coach.presentation.main.popup.PopupMenuAdapter
import com.torrodex.coach.presentation.main.popup.PopupMenuItem

class WeightActionsPopupDelegate {
    fun createPopup(
        context: Context,
        itemClickListener: (PopupMenuItem) -> Unit
    ): PopupWindow {
        val popup = createPopupWindow(context)
        with(popup) {
            // Content is set only after the window exists because createContentView takes the
            // popup itself as an argument.
            contentView = createContentView(context, this, itemClickListener)
        }
        return popup
    }

    private fun createPopupWindow(context: Context): PopupWindow {
        return PopupWindow(context).apply {
            animationStyle = R.style.DCTheme_PopupAnimation
            elevation = 10f
            isFocusable = true
            // Width is fixed in pixels from a resource, while the height follows the menu content.
            width = context.resources.getDimensionPixelSize(R.dimen.widget_popup_width)
            height = WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    private fun createContentView(
        context: Context,
        popupWindow: PopupWindow,
        itemClickListener: (PopupMenuItem) -> Unit
    ): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and without attaching, since the popup window becomes the host
        // of the root view.
        val menuBinding = PopupWeightMenuBinding.inflate(layoutInflater, null, false)
        // Touching the toolbar closes the popup and consumes the event
        menuBinding.popupToolbar.setOnTouchListener { _, _ ->
            popupWindow.dismiss()
            return@setOnTouchListener true
        }
        menuBinding.popupRecycler.layoutManager = LinearLayoutManager(context, VERTICAL, false)
        // The adapter receives both the window and the click listener.
        val popupAdapter = PopupMenuAdapter(popupWindow, itemClickListener)
        // Rows appear in list order, with edit first and delete second.
        popupAdapter.menuItems = listOf(PopupMenuItem.MY_WEIGHT_EDIT, PopupMenuItem.MY_WEIGHT_DELETE)
        menuBinding.popupRecycler.adapter = popupAdapter
        return menuBinding.root
    }
}
