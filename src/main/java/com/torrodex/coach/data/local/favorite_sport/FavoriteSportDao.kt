/*
 * Declares storage access for favorite-sport rows, read and cleared per user id, with a wipe of
 * all rows.
 */
package com.torrodex.coach.data.local.favorite_sport

interface FavoriteSportDao {
    fun saveUserFavoriteSports(items: List<DBFavoriteSport>)

    fun clearUserFavoriteSports(userId: Int)

    fun getUserFavoriteSports(userId: Int): List<DBFavoriteSport>

    fun clearAll()
}
