/*
 * Converts a list of received simple goals into domain simple session goals through
 * GoalsConverter, one by one and in the same order, and apply delegates to invoke for Rx use.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleGoal
import com.torrodex.coach.data.converter.coaching.GoalsConverter
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import io.reactivex.functions.Function

internal object SimpleSessionGoalsMapper: Function<List<SimpleGoal>, List<SimpleSessionGoal>> {
    operator fun invoke(it: List<SimpleGoal>) =
        it.map { GoalsConverter.convertSimpleGoal(it) }

    override fun apply(it: List<SimpleGoal>): List<SimpleSessionGoal> {
        return invoke(it)
    }
}
