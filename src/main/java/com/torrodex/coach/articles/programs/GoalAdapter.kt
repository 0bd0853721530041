/*
 * Shows catalog goals in a RecyclerView, binding each row with its review stats and a status
 * looked up from the payload map. Each of the three properties is an observable delegate whose
 * afterChange hook issues adapter notifications. A new item list redraws everything, and a new
 * payload redraws only rows whose status changed. A new reviews map writes stats into the matching
 * wrappers held at that moment, so items must be set before reviews; wrappers assigned later do
 * not get an earlier reviews map.
 */
package com.torrodex.coach.articles.programs

import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.GoalViewHolder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.catalog5.CatalogItem
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class GoalAdapter(private val clickListener: (String) -> Unit) : RecyclerView.Adapter<GoalViewHolder>() {

    /**
     * Status to goal model ids; an id listed under both statuses resolves to whichever key the map
     * iterates first.
     */
    var payload: Map<GoalStatus, List<String>> by PayloadObserver(mapOf())
    var items: List<CoachingCatalogItemWrapper> by ItemsObserver(listOf())
    var reviews: Map<String, DCReviewStats> by ReviewsObserver(mapOf())

    // First status whose goal ids contain this goal's id, or null if none does.
    private fun Map<GoalStatus, List<String>>.findStatus(goal: CatalogItem) =
            filterValues { goals ->
                goals.contains(goal.modelId)
            }.keys.firstOrNull()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        // The wrapper's first two components are the catalog item and its review stats, and the
        // status is looked up again from payload on every bind.
        val (catalogSnapshot, reviewStats) = items[position]
        holder.bind(catalogSnapshot, reviewStats, payload.findStatus(catalogSnapshot))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        return GoalViewHolder(R.layout.item_opinion_resource.inflateLayout(parent), clickListener)
    }

    override fun getItemCount() = items.size

    private inner class PayloadObserver(
        initialValue: Map<GoalStatus, List<String>>
    ) : ObservableProperty<Map<GoalStatus, List<String>>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Map<GoalStatus, List<String>>,
            newValue: Map<GoalStatus, List<String>>
        ) {
            // Compares each row's status under the old and new payload, so a goal moving from the
            // UNDERWAY list to the DONE list, or dropped from both, refreshes only that row.
            items.forEachIndexed { index, (catalogSnapshot) ->
                if (oldValue.findStatus(catalogSnapshot) != newValue.findStatus(catalogSnapshot)) {
                    notifyItemChanged(index)
                }
            }
        }

    }

    private inner class ItemsObserver(
        initialValue: List<CoachingCatalogItemWrapper>
    ) : ObservableProperty<List<CoachingCatalogItemWrapper>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<CoachingCatalogItemWrapper>,
            newValue: List<CoachingCatalogItemWrapper>
        ) {
            // Runs on every assignment, even of an equal list, and redraws all rows.
            notifyDataSetChanged()
        }

    }

    private inner class ReviewsObserver(
        initialValue: Map<String, DCReviewStats>
    ) : ObservableProperty<Map<String, DCReviewStats>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Map<String, DCReviewStats>,
            newValue: Map<String, DCReviewStats>
        ) {
            items.mapIndexed { index, item ->
                val itemId = item.catalogSnapshot.modelId
                // Ids missing from the new map keep the stats already on their wrapper rather than
                // being cleared, and those rows are not refreshed.
                if (newValue.containsKey(itemId)) {
                    item.reviewStats = newValue.getValue(itemId)
                    notifyItemChanged(index)
                }
            }
        }

    }

}
