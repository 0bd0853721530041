/*
 * Shows ListItem rows in a RecyclerView: the adapter inflates one layout per row, and each holder
 * fills in the title, description, icon and state text from its item. Rows without a description
 * or icon hide those views. A click runs the item's action, or shows a short toast when the item
 * has none.
 */
package com.torrodex.coach.articles.aq

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torrodex.coach.presentation.databinding.ListItemBinding
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class ListItemAdapter(
    initWith: List<ListItem> = listOf()
) : BaseDiffAdapter.SimpleAdapter<ListItem, ListItemAdapter.ItemViewHolder>() {
    class ItemViewHolder(view: View) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<ListItem>(view) {
        private val binding = ListItemBinding.bind(view)
        override fun bind(model: ListItem) {
            binding.label.setText(model.title)
            binding.desc.setText(model.desc.orEmpty())
            binding.desc.setVisibleOrGone(model.desc != null)
            binding.icon.setImageDrawable(model.icon)
            binding.icon.setVisibleOrGone(model.icon != null)
            binding.root.setOnClickListener { handleClick(model, binding, it) }
            with(binding.state) {
                // Holders are recycled, so a missing subtitle clears the text rather than leaving
                // an earlier item's subtitle visible.
                model.subtitle?.let { 
                    setText(it + " ") 
                    setTextColor(binding.root.context.resolveColor(R.color.grey_dark_opac_80))
                }
                    ?: setText("")
            }

        }

        private fun handleClick(
            model: ListItem,
            itemBinding: ListItemBinding,
            view: View
        ) {
            // Without a click action the row still reacts, with a toast instead of doing nothing.
            model.onClick?.let {
                it.invoke()
            } ?: Toast
                .makeText(itemBinding.root.context, "Not implemented yet!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    init {
        items = initWith
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(R.layout.list_item.inflateLayout(parent, false))
    }
}
