/*
 * Actions a caller can trigger on a user's favorite sport selection.
 */
package com.torrodex.coach.articles.favoritesports2

import io.reactivex.Completable

interface FavoriteSportActions {
    fun toggleSport2(sportId: Int): Completable
    fun tryApplyFavoriteSports2(): Completable
}
