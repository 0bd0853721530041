/*
 * Returns the fixed text getMyMeasuresGoal() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetMyMeasuresGoal1 : () -> String {
    override fun invoke(): String {
        return "getMyMeasuresGoal()"
    }
}
