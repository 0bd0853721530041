package com.torrodex.coach.articles.providers

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment
import com.torrodex.coach.articles.favoritesports.SportSelectionPresenter
import kotlin.TypeCastException

object FragmentResolver {

    /**
     * Only a FavoriteSportsFragment can supply the presenter. Any other fragment throws TypeCastException naming
     * both classes.
     */
    fun requireHost(baseFragment: Fragment): SportSelectionPresenter {
        if (baseFragment is FavoriteSportsFragment
        ) return baseFragment.sportsViewModel
        throw TypeCastException("Your fragment(${baseFragment::class.java}) is not ${FavoriteSportsFragment::class.java}")
    }
}
