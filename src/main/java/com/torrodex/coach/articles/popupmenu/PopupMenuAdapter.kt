/*
 * Binds a list of SessionMenuAction entries into rows that show an icon and a styled title inside
 * a PopupWindow. A row click dismisses that window unless the entry is SUM_SHARE_LINK, and then
 * passes the entry to the listener.
 */
package com.torrodex.coach.articles.popupmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.MenuItemBinding
import androidx.core.widget.TextViewCompat
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.geonaute.geonaute.R

class PopupMenuAdapter(
    private val popup: PopupWindow,
    private val onClickListener: (SessionMenuAction) -> Unit
) : RecyclerView.Adapter<PopupMenuAdapter.ViewHolder>() {

    private val _items = mutableListOf<SessionMenuAction>()
    var menuItems: List<SessionMenuAction>
        set(value) {
            _items.clear()
            _items += value
        }
        get() = _items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(menuItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.popup_toolbar_menu_item, parent, false)
            .let { ViewHolder(it, popup, onClickListener) }
    }

    /**
     * Counts the backing copy, which always matches what menuItems returns.
     */
    override fun getItemCount() = _items.size

    class ViewHolder(
        view: View,
        private val popup: PopupWindow,
        private val onClickListener: (SessionMenuAction) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = MenuItemBinding.bind(view)

        fun bind(item: SessionMenuAction) {
            binding.icon.setImageDrawable(binding.root.context.getDrawableOrNull(item.iconId))
            binding.title.text = binding.root.context.getString(item.titleId)
            TextViewCompat.setTextAppearance(binding.title, item.titleStyleId)
            // The dismiss happens before the listener call. For SUM_SHARE_LINK the popup stays
            // open while the listener runs.
            binding.layout.setOnClickListener {
                if (item != SessionMenuAction.SUM_SHARE_LINK) {
                    popup.dismiss()
                }
                onClickListener(item)
            }
        }
    }
}
