/*
 * Returns the fixed text getCurrentProgramPlanV1() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetCurrentProgramPlanV11 : () -> String {
    override fun invoke(): String {
        return "getCurrentProgramPlanV1()"
    }
}
