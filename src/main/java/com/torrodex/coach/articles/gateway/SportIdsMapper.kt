/*
 * Maps UserSport rows to the set of their sport ids, so repeated ids collapse into one.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.favorites5.UserSport

internal object SportIdsMapper : (List<UserSport>) -> Set<Int> {
    override fun invoke(favSports: List<UserSport>): Set<Int> {
        return favSports.map { it.sportId }.toSet()
    }
}
