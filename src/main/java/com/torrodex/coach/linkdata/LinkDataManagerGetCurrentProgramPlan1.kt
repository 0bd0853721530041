/*
 * Returns the fixed text getCurrentProgramPlan() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetCurrentProgramPlan1 : () -> String {
    override fun invoke(): String {
        return "getCurrentProgramPlan()"
    }
}
