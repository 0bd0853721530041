/*
 * Writes and reads one UserDto per id in the user table, using raw SQL on Room's database. bit()
 * turns the two Boolean fields into 0 or 1 on insert, and `!= 0` turns them back on read. find
 * wraps the lookup in a Maybe, so the query runs only when the Maybe is subscribed.
 */
package com.torrodex.coach.data.local.user

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torrodex.coach.domain.entities.UserDto
import io.reactivex.Maybe

/**
 * UserDao over `user`, in the form of Room's generated implementation: flags are stored as 0 or 1,
 * the birth date as epoch milliseconds.
 */
class UserDao_Impl(private val db: RoomDatabase) : UserDao {

    /**
     * Writes the id passed here to the id column; find does not read it back into the UserDto.
     */
    override fun insert(id: Int, user: UserDto) {
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO `user` (`id`,`firstName`,`lastName`,`email`,`isMale`,`birthDate`,`isGuest`) VALUES (?,?,?,?,?,?,?)",
                with(user) { arrayOf(id, firstName, lastName, email, isMale.bit(), birthDate, isGuest.bit()) }
            )
        }
    }

    override fun find(id: Int): Maybe<UserDto> = Maybe.fromCallable {
        db.query(SimpleSQLiteQuery("SELECT * FROM user WHERE id = ? LIMIT 1", arrayOf(id))).use { cursor ->
            if (!cursor.moveToFirst()) return@fromCallable null
            with(cursor) {
                UserDto(
                    firstName = getString(getColumnIndexOrThrow("firstName")),
                    lastName = getString(getColumnIndexOrThrow("lastName")),
                    email = getString(getColumnIndexOrThrow("email")),
                    isMale = getInt(getColumnIndexOrThrow("isMale")) != 0,
                    birthDate = getLong(getColumnIndexOrThrow("birthDate")),
                    isGuest = getInt(getColumnIndexOrThrow("isGuest")) != 0
                )
            }
        }
    }

    /**
     * Returns the number of deleted rows, which is 0 when no row has that id. This runs outside
     * runInTransaction.
     */
    override fun remove(id: Int): Int =
        db.openHelper.writableDatabase.delete("user", "id = ?", arrayOf(id))

    private fun Boolean.bit() = if (this) 1 else 0
}
