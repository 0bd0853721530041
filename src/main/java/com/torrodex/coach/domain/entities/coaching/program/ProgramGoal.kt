package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.base.DCGoal

/**
 * A goal of the program catalogue, with its sub-goals (children) in display order (position).
 */
data class ProgramGoal(
    override val id: Int,
    override val brand: DCBrand?,
    val title: String,
    val image: String,
    val position: Int,
    override val children: List<ProgramGoal>
) : DCGoal {
    override val isSimpleSessionGoal: Boolean get() = false
}
