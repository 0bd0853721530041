package com.torrodex.coach.domain.entities.coaching.simple

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.base.DCGoal
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal

/**
 * A goal of the simple session catalogue, with its sub-goals (children) in display order.
 */
data class SimpleSessionGoal(
    override val id: Int,
    override val brand: DCBrand?,
    val title: String,
    val image: String,
    val position: Int,
    override val children: List<ProgramGoal>
) : DCGoal {
    override val isSimpleSessionGoal: Boolean get() = true
}
