package com.torrodex.coach.articles.fragmentscreen

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.appstyle.AppStyleFragment
import com.torrodex.coach.articles.appstyle.AppStyleViewModel
import com.torrodex.coach.articles.core2.a0

object ScreenResolver {
    /**
     * Returns the style view model. Any fragment that is not AppStyleFragment throws a0.
     */
    fun resolve(fragment: Fragment): AppStyleViewModel =
        if (fragment is AppStyleFragment) {
            fragment.styleViewModel
        } else {
            throw a0(
                "Your fragment(${fragment.javaClass}) is not ${AppStyleFragment::class.java}"
            )
        }
}
