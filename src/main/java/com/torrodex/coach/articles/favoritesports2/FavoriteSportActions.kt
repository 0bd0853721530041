package com.torrodex.coach.articles.favoritesports2

import com.torrodex.coach.articles.s21.b

/**
 * Contract for toggling single sports and committing the whole favorite selection.
 */
interface FavoriteSportActions {
    fun toggleSport2(sportId: Int): b
    fun tryApplyFavoriteSports2(): b
}
