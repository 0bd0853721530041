/*
 * Converts favorites between StdUserFavorite, DbFavorite and DCFavorite, and between
 * StdUserFavoriteType and ContentType. Only PROGRAM, SIMPLE_SESSION and ADVICE carry over from
 * StdUserFavoriteType. Any other type maps to null, and fromStdFavorite then returns null.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.favorites3.DCFavorite
import com.torrodex.coach.articles.favorites4.DbFavorite
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType

object FavoriteMapper {

    private fun toFavoriteType(favoriteType: StdUserFavoriteType): ContentType? {
        return when (favoriteType) {
            StdUserFavoriteType.PROGRAM ->
                ContentType.PROGRAM
            StdUserFavoriteType.SIMPLE_SESSION ->
                ContentType.SIMPLE_SESSION
            StdUserFavoriteType.ADVICE ->
                ContentType.ADVICE
            else -> null
        }
    }

    /**
     * The when has no else branch, so it must cover every ContentType; adding a ContentType value
     * stops compilation until the new value is mapped here.
     */
    fun toUserFavoriteType(type: ContentType): StdUserFavoriteType {
        return when (type) {
            ContentType.PROGRAM ->
                StdUserFavoriteType.PROGRAM
            ContentType.SIMPLE_SESSION ->
                StdUserFavoriteType.SIMPLE_SESSION
            ContentType.ADVICE ->
                StdUserFavoriteType.ADVICE
        }
    }

    /**
     * fromDbFavorite and fromDbFavoriteModel build the same DCFavorite, copying it field for
     * field.
     */
    fun fromDbFavorite(dbFavorite: DbFavorite): DCFavorite {
        return DCFavorite(dbFavorite.favoriteId, dbFavorite.type, dbFavorite.modelId, dbFavorite.creationDate)
    }

    fun toDbFavorite(favorite: DCFavorite): DbFavorite {
        return DbFavorite(favorite.id,
            favorite.type,
            favorite.modelId,
            favorite.creationDate)
    }

    fun fromDbFavoriteModel(favorite: DbFavorite): DCFavorite {
        return DCFavorite(favorite.favoriteId, favorite.type, favorite.modelId, favorite.creationDate)
    }

    fun fromStdFavorite(favorite: StdUserFavorite): DCFavorite? {
        // The return inside let exits fromStdFavorite with the mapped favorite, and favorite.value
        // fills DCFavorite's third, model-id position.
        toFavoriteType(favorite.type)
                ?.let { favoriteType -> return DCFavorite(favorite.id, favoriteType, favorite.value, favorite.creationDate) }
        return null
    }

    /**
     * The caller supplies the type here, so the stored type need not match stdFavorite.type,
     * unlike in fromStdFavorite.
     */
    fun toDbFavoriteOfType(stdFavorite: StdUserFavorite, type: ContentType): DbFavorite {
        return DbFavorite(stdFavorite.id, type, stdFavorite.value, stdFavorite.creationDate)
    }

}
