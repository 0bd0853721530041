/*
 * Lists program goals as clickable titles and tracks a single focused position. The focus moves
 * when a row is tapped or when the D-pad up or down key is pressed on the attached RecyclerView.
 * Each move redraws the old and the new row so that only the focused one is marked selected. Only
 * taps report the goal's id to the listener. Assigning new items redraws the whole list but keeps
 * the focused position unchanged.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals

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

class SimpleSessionGoalsAdapter(private val selectionListener: (Int) -> Unit) :
    RecyclerView.Adapter<SimpleSessionGoalsAdapter.ViewHolder>() {

    var items: List<ProgramGoal> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * A value of -1 means no row is focused. The first DOWN key moves focus to position 0, and an
     * UP key at -1 fails the bounds check.
     */
    private var focusedItem = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Returning true consumes the key. Other keys, key-up events and a missing layout manager
        // return false, so default handling still runs.
        recyclerView.setOnKeyListener { _, keyCode, event ->
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return@setOnKeyListener tryMoveSelection(layoutManager, 1)
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return@setOnKeyListener tryMoveSelection(layoutManager, -1)
                    }
                }
            }
            false
        }
    }

    private fun tryMoveSelection(lm: RecyclerView.LayoutManager, direction: Int): Boolean {
        val tryFocusItem = focusedItem + direction;
        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && itemCount > tryFocusItem) {
            notifyItemChanged(focusedItem)
            focusedItem = tryFocusItem
            notifyItemChanged(focusedItem)
            lm.scrollToPosition(focusedItem)
            return true
        }

        return false
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.item_program_subgoal))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The handler receives the holder's adapter position at the time of the tap and makes it
        // the focused row. It then reports the id of the item at the position captured when this
        // row was bound.
        holder.bind(items[position], focusedItem == position) {
            notifyItemChanged(focusedItem)
            focusedItem = it
            notifyItemChanged(focusedItem)
            selectionListener(items[position].id)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazy { ItemProgramSubgoalBinding.bind(itemView) }

        fun bind(item: ProgramGoal, selected: Boolean, clickHandler: (Int) -> Unit) = with(binding) {
            subgoalTitle.text = item.title
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            subgoalTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subgoalTitle.resources.getDimension(R.dimen.grid_textSize))
            subgoalTitle.setOnClickListener {
                clickHandler(adapterPosition)
            }
            subgoalTitle.isSelected = selected
        }
    }
}
