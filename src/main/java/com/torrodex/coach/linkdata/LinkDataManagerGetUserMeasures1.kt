/*
 * Returns the fixed text getUserMeasures() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetUserMeasures1 : () -> String {
    override fun invoke(): String {
        return "getUserMeasures()"
    }
}
