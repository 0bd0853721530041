/*
 * Saves, reads and deletes a user's favorite sports as (user_id, sport_id) rows. It uses raw SQL
 * on Room's writable database and cursor queries. Each write runs inside runInTransaction, and
 * each row read becomes a DBFavoriteSport.
 */
package com.torrodex.coach.data.local.favorite_sport

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * FavoriteSportDao over user_favorite_sports, in the form of Room's generated implementation.
 */
class FavoriteSportDao_Impl(private val db: RoomDatabase) : FavoriteSportDao {

    /**
     * A row already stored for the same user and sport is replaced.
     */
    override fun saveUserFavoriteSports(items: List<DBFavoriteSport>) = db.runInTransaction {
        // Fetches the writable database once and reuses it for every insert, so all inserts commit
        // or roll back together.
        val sql = db.openHelper.writableDatabase
        items.forEach {
            sql.execSQL("INSERT OR REPLACE INTO `${DBFavoriteSport.TABLE}` (`user_id`,`sport_id`) VALUES (?,?)", arrayOf(it.userId, it.sportId))
        }
    }

    override fun clearUserFavoriteSports(userId: Int) {
        db.runInTransaction { db.openHelper.writableDatabase.execSQL("DELETE FROM ${DBFavoriteSport.TABLE} WHERE user_id = ?", arrayOf(userId)) }
    }

    override fun getUserFavoriteSports(userId: Int): List<DBFavoriteSport> =
        db.query(SimpleSQLiteQuery("SELECT * FROM ${DBFavoriteSport.TABLE} where user_id = ?", arrayOf(userId))).use { cursor ->
            val user = cursor.getColumnIndexOrThrow(DBFavoriteSport.Column.USER)
            // Looks up the column indexes once before the loop. The result is empty when the user
            // has no rows, and use() closes the cursor.
            val sport = cursor.getColumnIndexOrThrow(DBFavoriteSport.Column.SPORT)
            generateSequence { if (cursor.moveToNext()) DBFavoriteSport(cursor.getInt(user), cursor.getInt(sport)) else null }.toList()
        }

    /**
     * Unlike clearUserFavoriteSports, this removes the rows of every user.
     */
    override fun clearAll() {
        db.runInTransaction { db.openHelper.writableDatabase.execSQL("DELETE FROM ${DBFavoriteSport.TABLE}") }
    }
}
