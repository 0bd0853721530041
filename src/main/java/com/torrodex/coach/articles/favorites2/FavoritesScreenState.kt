/*
 * The two screen states showScreenState switches on. Because the class is sealed, that when covers
 * every case.
 */
package com.torrodex.coach.articles.favorites2

import com.torrodex.coach.articles.favorites3.FavoritePreview

sealed class FavoritesScreenState {

    data class Placeholder(
        val placeholderTitleText: String,
        val placeholderDescriptionText: String,
        val learnMoreEnabled: Boolean
    ) : FavoritesScreenState()

    data class Previews(
        val previews: List<FavoritePreview>
    ) : FavoritesScreenState()

}
