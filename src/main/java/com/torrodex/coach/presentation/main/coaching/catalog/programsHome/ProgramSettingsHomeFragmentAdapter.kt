/*
 * Binds ActiveProgram items into item_sport rows, each showing the title and image and reporting
 * taps to the callback given to the constructor. Assigning items diffs the old list against the
 * new one and dispatches only the changed positions.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.list.DiffUtilCallback
import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.presentation.extensions.inflateChild
import kotlin.properties.Delegates

class ProgramSettingsHomeFragmentAdapter(private val clickListener: (ActiveProgram) -> Unit) :
    RecyclerView.Adapter<ProgramSettingsHomeFragmentAdapter.ViewHolder>() {

    /**
     * The diff runs synchronously on the thread that assigns items. Item and content equality come
     * from DiffUtilCallback.
     */
    var items by Delegates.observable<List<ActiveProgram>>(listOf()) { _, old, new ->
        DiffUtil.calculateDiff(DiffUtilCallback(old, new)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateChild(R.layout.item_sport)) { clickListener(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(view: View, private val listener: (ActiveProgram) -> Unit) : RecyclerView.ViewHolder(view) {
        /**
         * Bound lazily on the first bind, then reused each time the holder is recycled.
         */
        private val binding by lazy { ItemSportBinding.bind(itemView) }

        fun bind(program: ActiveProgram) {
            binding.tvSportItem.text = program.title
            binding.ivSportItem.setResourceUrl(program.imageUrl)
            // The click listener is replaced on every bind, so a recycled row reports the program
            // it shows now.
            itemView.setOnClickListener {
                listener(program)
            }
        }
    }
}
