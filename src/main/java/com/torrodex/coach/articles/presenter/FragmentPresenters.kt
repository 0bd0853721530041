package com.torrodex.coach.articles.presenter

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.discoverlist.DiscoverFragment
import com.torrodex.coach.articles.discover.DiscoverPresenter
import kotlin.TypeCastException

object FragmentPresenters {

    /**
     * Only a DiscoverFragment is accepted. Any other fragment throws TypeCastException, naming both classes.
     */
    fun presenterOf(fragment: Fragment): DiscoverPresenter {
        if (fragment is DiscoverFragment) {
            return fragment.presenter
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DiscoverFragment::class.java}")
        }
    }
}
