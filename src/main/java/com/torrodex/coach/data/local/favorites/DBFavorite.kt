/*
 * Holds one stored favorite, pointing to a model by string id, with its FavoriteType, a Joda
 * creation time and the table and column names used to save it.
 */
package com.torrodex.coach.data.local.favorites

import com.torrodex.coach.domain.entities.favorites.FavoriteType
import org.joda.time.DateTime

class DBFavorite(
    val favoriteId: String,
    val type: FavoriteType,
    val modelId: String,
    val creationDate: DateTime
) {
    companion object {
        const val TABLE = "user_favorites"
    }

    object Column {
        const val ID = "favorite_id"
        const val TYPE = "favorite_type"
        const val MODEL_ID = "favorite_model_id"
        const val CREATION_DATE = "favorite_creation_date"
    }

    /**
     * Spells out every field for logs; ids are quoted, while type and date use their own toString.
     */
    override fun toString(): String = "DBFavorite(favoriteId='$favoriteId', type=$type, modelId='$modelId', creationDate=$creationDate)"
}
