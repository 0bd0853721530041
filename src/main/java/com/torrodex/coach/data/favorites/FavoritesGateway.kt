/*
 * Keeps the user's favourites in two places: the remote account, reached through
 * StdManager.userInfo, and a local SQLite table queried with raw SQL on the Room database's open
 * helper. Remote loads and adds write their results through to the table, and a remote delete is
 * followed by a local delete. loadLocalFavorites and findFavorite read the table alone, and
 * clearAll empties it without touching the account. Every returned stream is subscribed on the io
 * scheduler.
 */
package com.torrodex.coach.data.favorites

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torrodex.coach.data.converter.FavoritesConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.data.local.favorites.DBFavorite
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.favorites.DCFavorite
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.gateways.FavoritesGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.manager.param.UserFavoriteFilter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The user's favourites: kept on the account (sports tracking data API) and copied into the
 * user_favorites table, which answers the local reads.
 */
class FavoritesGateway(
    private val stdManager: StdManager,
    private val schedulers: SchedulersWrapper,
    private val database: AppDatabase
) : FavoritesGatewayApi {

    /** One page of the account's favourites of the given types; each page read is stored locally. */
    override fun loadRemoteFavorites(page: Int, types: List<FavoriteType>): Single<DCPaginationResponse<DCFavorite>> =
        stdManager.userInfo
            .getUserFavorites(page, UserFavoriteFilter.Builder().types(types.map(FavoritesConverter::convertFavoriteType)).build())
            .map { response ->
                val favorites = response.items.mapNotNull(FavoritesConverter::convertToDomain)
                // INSERT OR REPLACE replaces a row that clashes on a unique key instead of
                // failing, so reloading a page does not abort. Items that convertToDomain maps to
                // null are neither returned nor stored.
                favorites.forEach { insert(FavoritesConverter.convertToDatabase(it)) }
                // The total size is reported as unknown, and a null nextPage from the server
                // becomes NO_NEXT_PAGE.
                DCPaginationResponse(
                    DCPaginationResponse.UNKNOWN_TOTAL_SIZE,
                    response.pagination.nextPage ?: DCPaginationResponse.NO_NEXT_PAGE,
                    favorites
                )
            }
            .subscribeOn(schedulers.io)

    override fun loadLocalFavorites(types: List<FavoriteType>): Single<List<DCFavorite>> = Single.fromCallable {
        // One ? is emitted per type, and the converted type codes are bound as arguments. For
        // example, two types give IN (?,?) with two values, while an empty list gives IN (), which
        // SQLite accepts and which matches no row. Results come newest first by creation date.
        select(
            "WHERE `${DBFavorite.Column.TYPE}` IN (${types.joinToString(",") { "?" }}) ORDER BY `${DBFavorite.Column.CREATION_DATE}` DESC",
            *types.map { Converters.fromFavoriteType(it) }.toTypedArray()
        ).map(FavoritesConverter::convertFromDatabase)
    }.subscribeOn(schedulers.io)

    /** Advice comes from the content back office, programs and sessions from the coaching one. */
    override fun addFavorite(type: FavoriteType, modelId: String): Completable =
        stdManager.userInfo
            .createUserFavorite(
                FavoritesConverter.convertFavoriteType(type),
                if (type == FavoriteType.ADVICE) StdProviderType.PRISMIC else StdProviderType.DCM,
                modelId
            )
            .doOnSuccess { insert(FavoritesConverter.createDatabaseFavoriteFrom(it, type)) }
            .ignoreElement()
            .subscribeOn(schedulers.io)

    /**
     * The local row is removed only after the remote delete completes; if the remote call errors,
     * andThen never runs and the table keeps the favourite.
     */
    override fun deleteFavorite(favoriteId: String): Completable =
        stdManager.userInfo.deleteUserFavorite(favoriteId)
            .andThen(Completable.fromAction {
                database.openHelper.writableDatabase.delete(DBFavorite.TABLE, "`${DBFavorite.Column.ID}` = ?", arrayOf(favoriteId))
            })
            .subscribeOn(schedulers.io)

    /**
     * With LIMIT 1 and firstOrNull, a missing favourite yields null, which Maybe.fromCallable
     * turns into an empty completion rather than an error.
     */
    override fun findFavorite(type: FavoriteType, modelId: String): Maybe<DCFavorite> = Maybe.fromCallable<DCFavorite> {
        select(
            "WHERE `${DBFavorite.Column.TYPE}` = ? AND `${DBFavorite.Column.MODEL_ID}` = ? LIMIT 1",
            Converters.fromFavoriteType(type), modelId
        ).firstOrNull()?.let(FavoritesConverter::convertFromDatabase)
    }.subscribeOn(schedulers.io)

    /**
     * Passing null as the where clause deletes every row; the account is not called, so
     * loadRemoteFavorites can refill the table afterwards.
     */
    override fun clearAll(): Completable = Completable.fromAction {
        database.openHelper.writableDatabase.delete(DBFavorite.TABLE, null, null)
    }.subscribeOn(schedulers.io)

    /**
     * Shared by loadRemoteFavorites and addFavorite, so both write the same four columns in the
     * same order as the VALUES placeholders.
     */
    private fun insert(favorite: DBFavorite) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `${DBFavorite.TABLE}` (`${DBFavorite.Column.ID}`,`${DBFavorite.Column.TYPE}`," +
                "`${DBFavorite.Column.MODEL_ID}`,`${DBFavorite.Column.CREATION_DATE}`) VALUES (?,?,?,?)",
            arrayOf(favorite.favoriteId, Converters.fromFavoriteType(favorite.type), favorite.modelId,
                Converters.dateTimeToLong(favorite.creationDate))
        )
    }

    /**
     * The clauses text is appended verbatim after the table name, so values must travel in args as
     * ? placeholders. Rows are read until moveToNext returns false, and use closes the cursor even
     * on error.
     */
    private fun select(clauses: String, vararg args: Any?): List<DBFavorite> =
        database.query(SimpleSQLiteQuery("SELECT * FROM `${DBFavorite.TABLE}` $clauses", args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.favorite() else null }.toList()
        }

    /**
     * The !! makes a type code that toFavoriteType cannot map, or a date that converts to null,
     * throw here, and that fails the whole select.
     */
    private fun Cursor.favorite() = DBFavorite(
        getString(getColumnIndexOrThrow(DBFavorite.Column.ID)),
        Converters.toFavoriteType(getInt(getColumnIndexOrThrow(DBFavorite.Column.TYPE)))!!,
        getString(getColumnIndexOrThrow(DBFavorite.Column.MODEL_ID)),
        Converters.dateTimeFromLong(getLong(getColumnIndexOrThrow(DBFavorite.Column.CREATION_DATE)))!!
    )
}
