/*
 * Writes and reads one DBUserAgreements per user id in user_agreements, using raw SQL on Room's
 * database. insert and find return a Completable and a Maybe, so the SQL runs only when they are
 * subscribed. Nullable flags keep NULL in the table. Non-null flags and dates are converted on the
 * way in, and agreements() reverses them on the way out.
 */
package com.torrodex.coach.data.local.user.agreements

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torrodex.coach.data.local.Converters
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * UserAgreementsDao over user_agreements, in the form of Room's generated implementation: flags are
 * stored as 0 or 1 (NULL for a flag not set), dates as epoch milliseconds.
 */
class UserAgreementsDao_Impl(private val db: RoomDatabase) : UserAgreementsDao {

    override fun insert(agreements: DBUserAgreements): Completable = Completable.fromAction {
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO `${DBUserAgreements.TABLE}` (`userId`,`tosAccepted`,`tosDate`,`userAgreement`," +
                    "`userAgreementText`,`userAgreementDate`,`accessToRoute`,`friendsPrivacy`,`photo`,`communityPrivacy`," +
                    "`notificationCheckedAt`,`mcCommercial`,`mcSyncAt`,`mcEuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                with(agreements) {
                    // Non-null flags always store 0 or 1. The nullable ones use ?.bit(), so null
                    // stays NULL instead of becoming 0. Dates pass through
                    // Converters.dateTimeToLong.
                    arrayOf(userId, tosAccepted.bit(), Converters.dateTimeToLong(tosDate), userAgreement.bit(),
                        userAgreementText, Converters.dateTimeToLong(userAgreementDate), accessToRoute?.bit(),
                        friendsPrivacy?.bit(), photo, communityPrivacy?.bit(), Converters.dateTimeToLong(notificationCheckedAt),
                        mcCommercial.bit(), Converters.dateTimeToLong(mcSyncAt), mcEuid)
                }
            )
        }
    }

    /**
     * An absent row gives an empty Maybe, because the callable returns null.
     */
    override fun find(userId: Int): Maybe<DBUserAgreements> = Maybe.fromCallable {
        db.query(SimpleSQLiteQuery("SELECT * FROM ${DBUserAgreements.TABLE} WHERE userId = ? LIMIT 1", arrayOf(userId))).use { cursor ->
            if (cursor.moveToFirst()) cursor.agreements() else null
        }
    }

    private fun Boolean.bit() = if (this) 1 else 0

    private fun Cursor.agreements(): DBUserAgreements {
        // Each local reader checks isNull first, so a NULL column gives null rather than a number
        // or string.
        fun long(name: String) = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getLong(it) }
        // Any nonzero value reads as true.
        fun flag(name: String) = long(name)?.let { it != 0L }
        fun text(name: String) = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
        // Non-null flags compare with == true, so both NULL and 0 read as false. Nullable flags
        // keep three states: for example, accessToRoute NULL gives null, 0 gives false and 1 gives
        // true.
        return DBUserAgreements(
            userId = getInt(getColumnIndexOrThrow("userId")),
            tosAccepted = flag("tosAccepted") == true,
            tosDate = Converters.dateTimeFromLong(long("tosDate")),
            userAgreement = flag("userAgreement") == true,
            userAgreementText = text("userAgreementText"),
            userAgreementDate = Converters.dateTimeFromLong(long("userAgreementDate")),
            accessToRoute = flag("accessToRoute"),
            friendsPrivacy = flag("friendsPrivacy"),
            photo = text("photo"),
            communityPrivacy = flag("communityPrivacy"),
            notificationCheckedAt = Converters.dateTimeFromLong(long("notificationCheckedAt")),
            mcCommercial = flag("mcCommercial") == true,
            mcSyncAt = Converters.dateTimeFromLong(long("mcSyncAt")),
            mcEuid = text("mcEuid")
        )
    }
}
