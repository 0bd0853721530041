/*
 * Adapter for a list of WorkoutNode goals, with each row inflated from item_sport.
 * BaseClickAdapter handles binding and clicks, and this class supplies only the click callback and
 * the functions that read each node's title and image URL.
 */
package com.torrodex.coach.articles.programgoals

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.glide.BaseClickAdapter
import com.torrodex.coach.articles.glide.BaseClickAdapter.BaseViewHolder
import com.torrodex.coach.articles.program.WorkoutNode
import com.geonaute.geonaute.R

class GoalsAdapter(
    private val goalClickListener: (WorkoutNode) -> Unit,
) : BaseClickAdapter<WorkoutNode>() {

    override val clickListener: (item: WorkoutNode) -> Unit
        get() = goalClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        // Every row uses the same layout, whatever viewType is passed.
        return GoalViewHolder(R.layout.item_sport.inflateLayout(parent))
    }

    class GoalViewHolder(view: View) : BaseViewHolder<WorkoutNode>(view) {

        override val titleProvider: (WorkoutNode) -> String = { it.title }
        override val imageUrlProvider: (WorkoutNode) -> String = { it.image }

    }
}
