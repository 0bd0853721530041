/*
 * Three states a favorite can be in: favorited, not favorited, or disabled.
 */
package com.torrodex.coach.articles.favorites6

enum class FavoriteState { IS_FAVORITE, NOT_FAVORITE, DISABLED }
