/*
 * Carries a favorite's identifiers and the pressed button's code from RemoveFavoriteDialog to its
 * handler.
 */
package com.torrodex.coach.presentation.main.favorites

import com.torrodex.coach.domain.entities.favorites.FavoriteType

data class RemoveFavoriteHandlerArgs(
    val favoriteType: FavoriteType,
    val modelId: String,
    val sportId: Int,
    val action: Int,
)
