/*
 * Returns the fixed text getUserMeasuresHistory() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetUserMeasuresHistory1 : () -> String {
    override fun invoke(): String {
        return "getUserMeasuresHistory()"
    }
}
