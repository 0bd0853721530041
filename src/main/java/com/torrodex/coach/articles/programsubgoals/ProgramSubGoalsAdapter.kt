/*
 * Shows program goals as selectable title rows and reports which goal the user picks. One selected
 * position lives in the adapter. It moves when a row's title is clicked or when D-pad up/down is
 * pressed on the attached RecyclerView. Each move repaints the old and new rows so only one shows
 * as selected. Only a click also passes a goal to the listener; key moves just change the
 * highlight and scroll.
 */
package com.torrodex.coach.articles.programsubgoals

import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.SubgoalTitleBinding
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProgramSubGoalsAdapter(private val selectionListener: (ProgramGoal) -> Unit) :
    RecyclerView.Adapter<ProgramSubGoalsAdapter.ViewHolder>() {

    /**
     * Every assignment, even of an equal list, triggers a full notifyDataSetChanged, and
     * selectedPosition is kept as it was.
     */
    var items: List<ProgramGoal> by object : ObservableProperty<List<ProgramGoal>>(emptyList()) {

        override fun afterChange(property: KProperty<*>, oldValue: List<ProgramGoal>, newValue: List<ProgramGoal>) {
            notifyDataSetChanged()
        }
    }

    /**
     * NO_POSITION (-1) means nothing is selected. From there, a D-pad down press yields 0 and
     * selects the first row, while up yields -2 and is ignored.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflateDetached(R.layout.item_program_subgoal))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit
            .also { holder.bind(items[position], selectedPosition == position) { clickedPosition ->
                notifyItemChanged(selectedPosition)
                selectedPosition = clickedPosition
                notifyItemChanged(selectedPosition)

                selectionListener(items[position])
            } }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Only ACTION_DOWN of D-pad up/down is consumed. Every other key, and any key while no
        // layout manager is set, returns false so the event keeps propagating.
        recyclerView.setOnKeyListener { _, keyCode, event ->
            recyclerView.layoutManager?.let { lm ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> moveSelection(lm, -1)
                        KeyEvent.KEYCODE_DPAD_DOWN -> moveSelection(lm, 1)
                        else -> false
                    }
                } else {
                    false
                }
            } ?:false
        }
    }

    private fun moveSelection(lm: RecyclerView.LayoutManager, direction: Int): Boolean {
        val newPosition = (selectedPosition + direction)
        // With 5 items and position 4, down gives 5, which fails the bound check and returns
        // false, leaving the event unconsumed.
        return if (newPosition >= 0 && newPosition < itemCount) {
            notifyItemChanged(selectedPosition)
            selectedPosition = newPosition
            notifyItemChanged(selectedPosition)

            // Keeps the newly selected row on screen. Moves step by one adapter index, so in the
            // fragment's two-column grid up/down walk through items one at a time rather than by
            // row.
            lm.scrollToPosition(selectedPosition)

            true
        } else {
            false
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazy { SubgoalTitleBinding.bind(view) }

        init {
            view.setOnClickListener { onRootClick(it) }
        }

        // Only reads the position; a click on the row itself triggers no selection
        private fun onRootClick(view: View) {
            adapterPosition
        }

        fun bind(item: ProgramGoal, selected: Boolean, onClick: (Int) -> Unit) {
            with(binding.subgoalTitle) {
                text = item.title

                // getDimension already returns pixels, hence the PX unit so the size is not scaled
                // a second time.
                val size = resources.getDimension(2131165543)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

                // Set again on every bind so a recycled holder calls the callback of its current
                // binding, passing the holder's current adapter position.
                setOnClickListener { onItemClick(onClick, it) }

                // The selected state lets the title's state-based styling show the highlight.
                isSelected = selected
            }
        }

        private fun onItemClick(onClick: (Int) -> Unit, view: View) = onClick(adapterPosition)
    }
}
