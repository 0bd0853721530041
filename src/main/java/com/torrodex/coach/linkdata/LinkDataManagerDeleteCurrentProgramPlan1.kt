/*
 * Returns the fixed text deleteCurrentProgramPlan() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerDeleteCurrentProgramPlan1 : () -> String {
    override fun invoke(): String {
        return "deleteCurrentProgramPlan()"
    }
}
