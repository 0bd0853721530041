/*
 * A base adapter lists sports by name and logo, and leaves subclasses to choose how both are taken
 * from each item and what a click does.
 */
package com.torrodex.coach.presentation.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemSportBinding

abstract class CoachingAdapter<T> : BaseRecyclerAdapter.Homogeneous<T, CoachingAdapter.ViewHolder<in T>>(true) {

    abstract val clickListener : (T) -> Unit

    override fun onBindViewHolder(holder: ViewHolder<in T>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener is replaced on each bind and reads the holder's current position when
        // clicked.
        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time, so later inserts or removals do
            // not send a stale item.
            val currentPosition = holder.adapterPosition
            // Skips clicks while the holder is detached from the adapter, such as during a
            // removal.
            if (currentPosition != RecyclerView.NO_POSITION) clickListener(getItem(currentPosition))
        }
    }

    abstract class ViewHolder<T>(view: View) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<T>(view) {

        /**
         * Bound once per holder and reused on every rebind.
         */
        private val binding = ItemSportBinding.bind(view)

        abstract val nameExtractor : (T)->String

        abstract val logoExtractor : (T)->String?

        override fun bind(item: T) {
            binding.tvSportItem.text = nameExtractor(item)
            // The logo extractor may return null.
            binding.ivSportItem.setResourceUrl(logoExtractor(item))
        }
    }
}
