/*
 * Lists popup menu entries in a RecyclerView. Each holder binds the entry's icon, title and title
 * style from its resource ids. A click dismisses the popup before calling the listener, except for
 * the copy-link entry, which leaves the popup open.
 */
package com.torrodex.coach.presentation.main.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.PopupToolbarMenuItemBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat

class PopupMenuAdapter(
        private val popup: PopupWindow,
        private val onClickListener: (PopupMenuItem) -> Unit,
) : RecyclerView.Adapter<PopupMenuAdapter.MenuItemHolder>() {
    private val items = ArrayList<PopupMenuItem>()

    /**
     * The setter copies into the adapter's own list without notifying, so it must be set before
     * the list is shown; the getter returns that internal list.
     */
    var menuItems: List<PopupMenuItem>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
        }

    /**
     * Each holder gets the popup and listener that were passed to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.popup_toolbar_menu_item, parent, false), popup, onClickListener)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) = holder.bind(items[position])

    class MenuItemHolder(view: View, val popup: PopupWindow, val onClickListener: (PopupMenuItem) -> Unit) : RecyclerView.ViewHolder(view) {
        private val binding = PopupToolbarMenuItemBinding.bind(view)

        fun bind(item: PopupMenuItem) {
            with(binding) {
                menuItemIcon.setImageDrawable(root.context.getDrawableCompat(item.iconId))
                menuItemTitle.text = root.context.getString(item.titleId)
                TextViewCompat.setTextAppearance(menuItemTitle, item.titleStyleId)
                menuItemFrame.setOnClickListener {
                    if (item != PopupMenuItem.SUM_SHARE_LINK) {
                        popup.dismiss()
                    }
                    // The listener runs after dismissal, so it still receives the item when the
                    // popup is already closed.
                    onClickListener.invoke(item)
                }
            }
        }
    }
}
