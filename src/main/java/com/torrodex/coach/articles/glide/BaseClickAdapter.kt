/*
 * Base adapter for rows that show a title and an image in the item_sport layout and report taps to
 * a subclass's clickListener. Each concrete view holder supplies two provider functions that turn
 * an item into its title and its image URL, and bind writes them into the row.
 */
package com.torrodex.coach.articles.glide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

abstract class BaseClickAdapter<T> : BaseDiffAdapter.SimpleAdapter<T, BaseClickAdapter.BaseViewHolder<T>>(true) {
    abstract val clickListener: (T) -> Unit

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = super.onBindViewHolder(holder, position).also {
        // Replaced on every bind, using the holder's current position at click time.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the row no longer maps to an adapter item, for example just after
            // removal, so the tap is dropped.
            if (currentPosition != RecyclerView.NO_POSITION) clickListener(getItem(currentPosition))
        }
    }

    abstract class BaseViewHolder<in T>(view: View) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<T>(view) {
        private val binding = ItemSportBinding.bind(view)
        abstract val titleProvider: (T) -> String
        abstract val imageUrlProvider: (T) -> String
        override fun bind(item: T) {
            binding.itemText.text = titleProvider(item)
            binding.itemIcon.setResourceUrl(imageUrlProvider(item))
        }
    }
}
