/*
 * Converts favorites among the tracking-data model, the local database row and the domain object,
 * and maps favorite types between the domain and tracking-data type values. Fields copy across one
 * to one, with the database favoriteId and the remote value becoming the domain id and modelId.
 * Remote favorites whose type has no domain counterpart are dropped as null.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.favorites.DBFavorite
import com.torrodex.coach.domain.entities.favorites.DCFavorite
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType

object FavoritesConverter {

    /**
     * Returns null when toFavoriteType finds no domain type, so callers must filter those out.
     */
    fun convertToDomain(favorite: StdUserFavorite): DCFavorite? {
        val type = favorite.type.toFavoriteType()
        if (type != null) {
            return DCFavorite(
                id = favorite.id,
                type = type,
                modelId = favorite.value,
                creationDate = favorite.creationDate
            )
        }
        return null
    }

    fun convertToDomain(favorite: DBFavorite): DCFavorite =
        DCFavorite(
            id = favorite.favoriteId,
            type = favorite.type,
            modelId = favorite.modelId,
            creationDate = favorite.creationDate
        )

    fun convertToDatabase(favorite: DCFavorite): DBFavorite =
        DBFavorite(
            favoriteId = favorite.id,
            type = favorite.type,
            modelId = favorite.modelId,
            creationDate = favorite.creationDate
        )

    /**
     * Does the same field copy as the DBFavorite overload of convertToDomain.
     */
    fun convertFromDatabase(dbFavorite: DBFavorite): DCFavorite =
        DCFavorite(
            id = dbFavorite.favoriteId,
            type = dbFavorite.type,
            modelId = dbFavorite.modelId,
            creationDate = dbFavorite.creationDate
        )

    /**
     * The type comes from the caller rather than from stdFavorite.type, so an unmapped remote type
     * can still be stored under a chosen one.
     */
    fun createDatabaseFavoriteFrom(stdFavorite: StdUserFavorite, type: FavoriteType) =
        DBFavorite(
            favoriteId = stdFavorite.id,
            type = type,
            modelId = stdFavorite.value,
            creationDate = stdFavorite.creationDate
        )

    fun convertFavoriteType(type: FavoriteType): StdUserFavoriteType =
        when (type) {
            FavoriteType.PROGRAM -> StdUserFavoriteType.PROGRAM
            FavoriteType.SIMPLE_SESSION -> StdUserFavoriteType.SIMPLE_SESSION
            FavoriteType.ADVICE -> StdUserFavoriteType.ADVICE
        }

    private fun StdUserFavoriteType.toFavoriteType(): FavoriteType? =
        when (this) {
            StdUserFavoriteType.PROGRAM -> FavoriteType.PROGRAM
            StdUserFavoriteType.SIMPLE_SESSION -> FavoriteType.SIMPLE_SESSION
            StdUserFavoriteType.ADVICE -> FavoriteType.ADVICE
            else -> null
        }
}
