package com.torrodex.coach.presentation.common.coachingSnapshotsList

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inflate
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import kotlin.properties.Delegates

/**
 * Adapter allowing to fill a RecyclerView with [CoachingCatalogItemWrapper] items.
 *
 * - Each item's label is resolved from the [payload] statuses.
 * - The items' review stats are updated from [reviews].
 * - The [clickListener] is handed to every view holder.
 */
class CoachingSnapshotsListAdapter(
    private val clickListener: (String) -> Unit,
) : RecyclerView.Adapter<CoachingSnapshotViewHolder>() {

    /** Check each label and update only the changed ones */
    var payload: Map<CoachingLabelStatus, List<String>> by Delegates.observable(mapOf()) { _, previous, payload ->
        items.forEachIndexed { index, item ->
            val (snapshot) = item
            // Statuses are compared per item so only rows whose label actually changed are
            // rebound; an item absent from both maps is left untouched.
            val lastStatus: CoachingLabelStatus? = previous.findStatusOf(snapshot)
            val currentStatus: CoachingLabelStatus? = payload.findStatusOf(snapshot)
            if (currentStatus != lastStatus) notifyItemChanged(index)
        }
    }

    /** The items to display. */
    var items: List<CoachingCatalogItemWrapper> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /** Data related to the displayed program's reviews. */
    var reviews: Map<String, DCReviewStats> by Delegates.observable(mapOf()) { _, _, ratings ->
        items.forEachIndexed { index, item ->
            if (ratings.containsKey(item.snapshot.modelId)) {
                // The wrapper is changed in place and the list is not replaced; items with no
                // entry in the map keep their previous stats.
                item.reviewStats = ratings.getValue(item.snapshot.modelId)
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachingSnapshotViewHolder {
        val itemView = R.layout.item_opinion_resource.inflate(parent)
        return CoachingSnapshotViewHolder(itemView, clickListener)
    }

    /**
     * Stats come from the wrapper, while the label is looked up in the current payload each time a
     * row is bound.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CoachingSnapshotViewHolder, position: Int) {
        val (snapshot, reviewStats) = items[position]
        holder.bind(
            snapshot,
            reviewStats,
            payload.findStatusOf(snapshot),
        )
    }

    /** Returns the first [CoachingLabelStatus] whose ids contain the given snapshot's model id. */
    private fun Map<CoachingLabelStatus, List<String>>.findStatusOf(goal: CoachingCatalogSnapshot): CoachingLabelStatus? {
        // Null when no status lists the model id; if several do, the map's iteration order decides
        // which one is returned.
        return filter { (_, items) -> goal.modelId in items }.keys.firstOrNull()
    }
}
