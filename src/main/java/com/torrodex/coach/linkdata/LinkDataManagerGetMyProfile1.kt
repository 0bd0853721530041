/*
 * Returns the fixed text getMyProfile() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetMyProfile1 : () -> String {
    override fun invoke(): String {
        return "getMyProfile()"
    }
}
