/*
 * Holds what the favorites content area can show: either placeholder title and description texts
 * with a learn-more flag, or a list of favorite previews.
 */
package com.torrodex.coach.presentation.main.favorites

import com.torrodex.coach.domain.entities.favorites.FavoritePreview

sealed class FavoritesScreenState {
    data class Placeholder(
        val placeholderTitleText: String,
        val placeholderDescriptionText: String,
        val learnMoreEnabled: Boolean
    ) : FavoritesScreenState()

    data class Previews(val previews: List<FavoritePreview>) : FavoritesScreenState()
}
