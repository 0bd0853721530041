/*
 * Shows a list of workout nodes with at most one highlighted row. The highlight moves either when
 * a row is tapped or when the D-pad up/down keys are pressed on the attached RecyclerView. Both
 * paths update selectedPosition and refresh the old and new rows so that they rebind with the
 * right selected state, but only a tap reports the chosen node to selectionListener. Replacing
 * items redraws the whole list but leaves selectedPosition unchanged.
 */
package com.torrodex.coach.articles.programsubgoal

import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.SubgoalTitleBinding
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.program.WorkoutNode
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class SubgoalAdapter(
    private val selectionListener: (WorkoutNode) -> Unit
) : RecyclerView.Adapter<SubgoalAdapter.SubgoalViewHolder>() {

    /**
     * Starts at NO_POSITION, so the first D-pad down press moves to row 0 (-1 + 1), and the first
     * D-pad up press (-1 - 1 = -2) does nothing.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    var items: List<WorkoutNode> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubgoalViewHolder, position: Int) {
        // The click handler receives the holder's adapter position at click time, which becomes
        // the selection. The listener is given items[position] as captured when the row was bound.
        holder.bind(items[position], selectedPosition == position) {
            notifyItemChanged(selectedPosition)
            selectedPosition = it
            notifyItemChanged(selectedPosition)
            selectionListener.invoke(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubgoalViewHolder(parent.inflateDetached(R.layout.item_program_subgoal))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Returning true from the listener consumes the key event.
        recyclerView.setOnKeyListener { view, keyCode, event ->
            recyclerView.onKeyNavigate(view, keyCode, event)
        }
    }

    /**
     * Moves the selection up or down when a D-pad up or down key is pressed.
     */
    private fun RecyclerView.onKeyNavigate(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val lm = this.layoutManager ?: return false
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return moveSelection(lm, 1)
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return moveSelection(lm, -1)
                }
            }
        }
        return false
    }

    private fun moveSelection(lm: RecyclerView.LayoutManager, direction: Int): Boolean {
        val newPosition = selectedPosition + direction
        // Keeps the selection inside the list. From row 0, up gives -1 and is rejected, and on an
        // empty list no key moves anything.
        if (newPosition in (0 until itemCount)) {
            notifyItemChanged(selectedPosition)
            selectedPosition = newPosition
            notifyItemChanged(newPosition)
            lm.scrollToPosition(selectedPosition)
            return true
        }
        return false
    }

    class SubgoalViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Bound lazily on the first bind and then reused for the holder's lifetime.
         */
        private val binding by lazy { SubgoalTitleBinding.bind(itemView) }

        fun bind(item: WorkoutNode, selected: Boolean, clickHandler: (Int) -> Unit) {
            binding.subgoalTitle.run {
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.code_txt_size__7))
                setOnClickListener { onItemClick(clickHandler) }
                isSelected = selected
            }
        }

        private fun onItemClick(clickHandler: (Int) -> Unit) {
            clickHandler(adapterPosition)
        }
    }
}
