/*
 * Binds a catalog content item to an ItemSportBinding row by writing its title and turning a tap
 * anywhere on the row into an onClick call with that item.
 */
package com.torrodex.coach.articles.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.articles.catalog4.CatalogItem

open class BaseItemViewHolder<T : CatalogItem.ContentItem>(
        view: View,
        private val onClick: (item: CatalogItem.ContentItem) -> Unit
) : RecyclerView.ViewHolder(view) {

    protected val binding = ItemSportBinding.bind(view)

    open fun bindContent(item: T) {
        // Each bind makes a new listener that captures the current item, so a recycled holder
        // reports the item it now shows.
        val listener = View.OnClickListener {
            onClick(item)
        }
        binding.root.setOnClickListener(listener)
        binding.tvSportItem.setText(item.title)
    }
}
