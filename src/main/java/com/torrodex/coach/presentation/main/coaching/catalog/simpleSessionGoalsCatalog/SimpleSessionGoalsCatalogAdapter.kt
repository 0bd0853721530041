/*
 * Shows simple session goals in a RecyclerView by supplying goal-specific pieces to the shared
 * CoachingAdapter: the click callback given by the caller, the item_sport row layout, and
 * extractors that give the base view holder each goal's title and image strings.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog

import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.CoachingAdapter
import com.torrodex.coach.presentation.extensions.inflate

class SimpleSessionGoalsCatalogAdapter(goalClickListener: (SimpleSessionGoal) -> Unit) : CoachingAdapter<SimpleSessionGoal>() {

    override val clickListener: (SimpleSessionGoal) -> Unit = goalClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(R.layout.item_sport.inflate(parent))

    class ViewHolder(view: View) : CoachingAdapter.ViewHolder<SimpleSessionGoal>(view) {

        // Each row's name comes from the goal's title and its logo from the goal's image string.
        override val nameExtractor: (SimpleSessionGoal) -> String = { it.title }
        override val logoExtractor: (SimpleSessionGoal) -> String = { it.image }
    }
}
