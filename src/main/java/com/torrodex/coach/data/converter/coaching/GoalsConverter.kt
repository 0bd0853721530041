package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.output.coaching.program.Goal
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleGoal
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal

/**
 * Catalogue goals: the brand id goes through BrandConverter, the image is kept as its string and
 * the sub-goals are converted the same way, in the server's order.
 */
object GoalsConverter {

    fun convertGoal(goal: Goal): ProgramGoal = ProgramGoal(
        id = goal.id,
        brand = BrandConverter.convert(goal.brandId),
        title = goal.title,
        image = goal.image.toString(),
        position = goal.position,
        children = goal.children.map(::convertGoal)
    )

    fun convertSimpleGoal(goal: SimpleGoal): SimpleSessionGoal = SimpleSessionGoal(
        id = goal.id,
        brand = BrandConverter.convert(goal.brandId),
        title = goal.title,
        image = goal.image.toString(),
        position = goal.position,
        children = goal.children.map(::convertGoal)
    )
}
