/*
 * Returns the fixed text getUserFavoriteSports() on every call and holds no state.
 */
package com.torrodex.coach.linkdata

private object LinkDataManagerGetUserFavoriteSports1 : () -> String {
    override fun invoke(): String {
        return "getUserFavoriteSports()"
    }
}
