/*
 * Holds one link between a user and a sport, with the table and column names used to store it.
 */
package com.torrodex.coach.data.local.favorite_sport

class DBFavoriteSport(
    val userId: Int,
    val sportId: Int
) {
    companion object {
        const val TABLE = "user_favorite_sports"
    }

    object Column {
        const val USER = "user_id"
        const val SPORT = "sport_id"
    }
}
