/*
 * Shows program goals as list rows. The base adapter receives the click callback passed in here,
 * and each row's view holder takes a goal's title as its name and its image as its logo.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.CoachingAdapter
import com.torrodex.coach.presentation.extensions.inflate

class ProgramGoalsAdapter(goalClickListener: (ProgramGoal) -> Unit) :
    CoachingAdapter<ProgramGoal>() {

    override val clickListener: (ProgramGoal) -> Unit = goalClickListener

    /**
     * Every view type gets the same item_sport row layout, because viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ProgramGoalsAdapter.ViewHolder(R.layout.item_sport.inflate(parent))

    class ViewHolder(view: View) : CoachingAdapter.ViewHolder<ProgramGoal>(view) {

        override val nameExtractor: (ProgramGoal) -> String
            get() = { it.title }

        override val logoExtractor: (ProgramGoal) -> String
            get() = { it.image }
    }
}
