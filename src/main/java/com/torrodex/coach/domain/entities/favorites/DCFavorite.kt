/*
 * Links a modelId of a given FavoriteType to a favorite id and its creation time.
 */
package com.torrodex.coach.domain.entities.favorites

import org.joda.time.DateTime

data class DCFavorite(
    val id: String,
    val type: FavoriteType,
    val modelId: String,
    val creationDate: DateTime
)
