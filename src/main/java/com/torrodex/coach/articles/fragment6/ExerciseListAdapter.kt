/*
 * Binds each StoredSession to one list row. Title and date are shown as plain text, and action,
 * rest and repetition are shown as HTML styled by SpanTagHandler. The optional exerciseRepetition
 * line is hidden when it is absent. The click callback given to the adapter is handed to every
 * view holder, and tapping a row passes that session's id back through it.
 */
package com.torrodex.coach.articles.fragment6

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.ItemPersonalizedExerciseBinding
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

class ExerciseListAdapter(private val itemClickListener: (String) -> Unit) :
    BaseDiffAdapter.SimpleAdapter<StoredSession, ExerciseListAdapter.ExerciseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        // The row is inflated with attachToParent false because RecyclerView attaches the view
        // itself.
        return ExerciseViewHolder(ItemPersonalizedExerciseBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClickListener)
    }

    class ExerciseViewHolder(private val binding: ItemPersonalizedExerciseBinding, private val itemClickListener: (String) -> Unit) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<StoredSession>(binding.root) {

        override fun bind(model: StoredSession) {
            binding.title.text = model.title
            binding.date.text = model.date
            binding.action.setHtml(model.action, SpanTagHandler.Style())
            binding.rest.setHtml(model.rest, SpanTagHandler.Style())
            binding.repetition.setHtml(model.repetition, SpanTagHandler.Style())

            // View holders are recycled, so both branches set visibility. Without the else branch,
            // a row reused from a session that had a value would keep showing stale text.
            if (model.exerciseRepetition != null ) {
                binding.exerciseRepetition.setHtml(model.exerciseRepetition, SpanTagHandler.Style())
                binding.exerciseRepetition.setVisibleOrGone(true)
            }
            else {
                binding.exerciseRepetition.setVisibleOrGone(false)
            }
            // The listener is replaced on every bind so that a recycled row reports the id of the
            // model it currently shows.
            binding.root.setOnClickListener { itemClickListener(model.id) }
        }
    }
}
