/*
 * Declares Single-returning lookups of favorite sport ids and of sport ids for an authorization
 * state.
 */
package com.torrodex.coach.articles.recentitems

import io.reactivex.Single
import com.torrodex.coach.domain.user.AuthState

interface FavoriteSportIdsSource
{
    fun getFavoriteSportIds(): Single<List<Int>>

    fun getSportIds(authState: AuthState): Single<List<Int>>
}
