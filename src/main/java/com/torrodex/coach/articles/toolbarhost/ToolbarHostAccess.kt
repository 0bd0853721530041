package com.torrodex.coach.articles.toolbarhost

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.favorites.FavoritesFragment
import com.torrodex.coach.articles.favorites2.FavoritesPresenter2
import kotlin.TypeCastException

object ToolbarHostAccess {

    /**
     * Returns the presenter of a FavoritesFragment; any other fragment type throws TypeCastException naming both
     * classes.
     */
    fun fromFragment(fragment: Fragment): FavoritesPresenter2 {
        if (fragment is FavoritesFragment) {
            return fragment.favoritesViewModel
        }
        throw TypeCastException("Your fragment(${fragment::class.java}) is not ${FavoritesFragment::class.java}")
    }
}
