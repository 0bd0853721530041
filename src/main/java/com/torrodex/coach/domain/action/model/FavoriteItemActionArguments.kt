/*
 * Bundles a favorite type and model id into one args value.
 */
package com.torrodex.coach.domain.action.model

import com.torrodex.coach.domain.entities.favorites.FavoriteType

data class FavoriteItemActionArguments(
    val favoriteType: FavoriteType,
    val modelId: String
)
