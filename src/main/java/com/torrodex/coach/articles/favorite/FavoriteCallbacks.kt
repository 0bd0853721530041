/*
 * Six event callbacks that take no arguments; an implementer supplies a reaction for each.
 */
package com.torrodex.coach.articles.favorite

interface FavoriteCallbacks {

    fun onFavoriteAdded()

    fun onFavoriteRemoved()

    fun onFavoriteError()

    fun onLoginRequired()

    fun onNoNetworkState()

    fun onFavoriteRefreshed()
}
