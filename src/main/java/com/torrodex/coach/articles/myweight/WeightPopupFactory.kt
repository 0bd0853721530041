/*
 * Builds a focusable, white, fixed-width popup whose content is a vertical list offering the
 * weight edit and delete actions. The list adapter gets both the popup and the caller's click
 * callback, and any touch on the toolbar dismisses the popup.
 */
package com.torrodex.coach.articles.myweight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.PopupWeightMenuBinding
import com.torrodex.coach.presentation.main.popup.PopupMenuAdapter
import com.torrodex.coach.articles.popupmenu.SessionMenuAction
import com.geonaute.geonaute.R

class WeightPopupFactory {

    fun createPopup(context: Context, itemClickListener: (SessionMenuAction) -> Unit): PopupWindow {
        val popup = PopupWindow(context)
        popup.run {
            animationStyle = R.style.DCTheme_PopupAnimation
            elevation = 10.0f
            isFocusable = true
            width = context.resources.getDimensionPixelSize(R.dimen.widget_popup_width)
            height = WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent because the popup, not a view tree, hosts this root, which
        // becomes its content view below.
        val binding = PopupWeightMenuBinding.inflate(inflater, null, false).apply {
            // Returning true consumes the event, so any touch on the toolbar, not only a completed
            // tap, closes the popup.
            popupToolbar.setOnTouchListener { _, _ ->
                popup.dismiss()
                true
            }

            popupRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            popupRecycler.adapter = PopupMenuAdapter(popup, itemClickListener).apply {
                // The list shows exactly these two actions, edit before delete.
                setItems(listOf(SessionMenuAction.MY_WEIGHT_EDIT, SessionMenuAction.MY_WEIGHT_DELETE))
            }
        }
        popup.contentView = binding.root
        return popup
    }
}
