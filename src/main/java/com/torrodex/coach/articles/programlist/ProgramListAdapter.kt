/*
 * A RecyclerView adapter that shows ProgramItem rows inflated from item_sport and passes the
 * tapped row's item to the listener given at construction. Assigning a new list to items diffs it
 * against the previous list and dispatches only the resulting change notifications.
 */
package com.torrodex.coach.articles.programlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.aq.ListDiffCallback
import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.articles.extensions.inflateInto
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class ProgramListAdapter(private val clickListener: (ProgramItem) -> Unit) :
    RecyclerView.Adapter<ProgramListAdapter.ProgramViewHolder>() {

    /**
     * The callback fires after the field is updated, so getItemCount and onBindViewHolder already
     * see the new list while the updates are dispatched. The diff is computed synchronously on the
     * thread that makes the assignment.
     */
    var items: List<ProgramItem> by Delegates.observable(emptyList<ProgramItem>()) { _, old, new ->
        DiffUtil.calculateDiff(ListDiffCallback(old, new)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder.bind(item = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val itemView = parent.inflateInto(R.layout.item_sport)

        return ProgramViewHolder(itemView) {
            clickListener(it)
        }
    }

    class ProgramViewHolder(
        view: View,
        private val clickListener: (ProgramItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Bound on first use and then reused each time the holder is rebound to another item.
         */
        private val binding: ItemSportBinding by lazy { ItemSportBinding.bind(itemView) }

        fun bind(item: ProgramItem) {
            binding.run {
                itemText.text = item.title
                itemIcon.setResourceUrl(item.image)
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                itemView.setOnClickListener { clickListener(item) }
            }
        }
    }
}
