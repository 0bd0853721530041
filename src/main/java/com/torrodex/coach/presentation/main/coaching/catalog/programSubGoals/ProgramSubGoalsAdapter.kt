/*
 * Shows a list of program goal titles and tracks one focused position, which can change by tapping
 * a title or by D-pad up/down keys on the RecyclerView. Every change notifies the old and new
 * positions so both rebind with the right selected state. A tap also passes the goal's id to the
 * selection listener. Replacing items refreshes the whole list but keeps the focused position.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals

import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemProgramSubgoalBinding
import com.torrodex.coach.presentation.extensions.inflateView
import kotlin.properties.Delegates

class ProgramSubGoalsAdapter(
    private val selectionListener: (Int) -> Unit
) : RecyclerView.Adapter<ProgramSubGoalsAdapter.ViewHolder>() {

    /**
     * Any assignment, even an equal list, triggers a full rebind.
     */
    var items: List<ProgramGoal> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }
    /**
     * -1 means nothing is focused, so the first D-pad down focuses position 0.
     */
    private var focusedItem = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // D-pad up/down moves the focused item
        recyclerView.setOnKeyListener { _, keyCode, event ->
            recyclerView.layoutManager
                ?.takeIf { event.action == KeyEvent.ACTION_DOWN }
                ?.run {
                    // Returning true consumes the key. Returning false, or any key other than a
                    // press, leaves it to the default focus handling.
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> tryMoveSelection(this, 1)
                        KeyEvent.KEYCODE_DPAD_UP -> tryMoveSelection(this, -1)
                        else -> false
                    }
                } ?: false
        }
    }

    /**
     * Moves focus by one step and scrolls to it. At the list edge it returns false: with 3 items
     * and position 2 focused, moving down gives 3, which is not below 3, so nothing changes.
     */
    private fun tryMoveSelection(lm: RecyclerView.LayoutManager, direction: Int): Boolean {
        val nextSelectItem = focusedItem + direction
        if (nextSelectItem < 0 || itemCount <= nextSelectItem) {
            return false
        }
        notifyItemChanged(focusedItem)
        focusedItem = nextSelectItem
        notifyItemChanged(focusedItem)
        lm.scrollToPosition(focusedItem)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateView(R.layout.item_program_subgoal))

    override fun getItemCount(): Int = items.size

    /**
     * The click callback receives the holder's current adapter position, but reports the id of the
     * goal bound at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position], focusedItem == position) {
            notifyItemChanged(focusedItem)
            focusedItem = it
            notifyItemChanged(focusedItem)
            selectionListener(items[position].id)
        }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemProgramSubgoalBinding by lazy { ItemProgramSubgoalBinding.bind(view) }

        init {
            view.setOnClickListener { adapterPosition }
        }

        fun bind(item: ProgramGoal, selected: Boolean, onSubGoalClick: (index: Int) -> Unit) {
            binding.subgoalTitle.apply {
                text = item.title
                // getDimension returns pixels, so the size is set in pixel units.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.grid_textSize))
                // The listener is set on the title view, not the whole row.
                setOnClickListener { onSubGoalClick(adapterPosition) }
                isSelected = selected
            }
        }
    }

}
