package com.torrodex.coach.articles.fragmentscreen

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.appstyle.AppStyleFragment
import com.torrodex.coach.presentation.settings.session.style.AppStyleViewModel
import kotlin.TypeCastException

object ScreenResolver {
    /**
     * Returns the style view model. Any fragment that is not AppStyleFragment throws TypeCastException.
     */
    fun resolve(fragment: Fragment): AppStyleViewModel =
        if (fragment is AppStyleFragment) {
            fragment.styleViewModel
        } else {
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${AppStyleFragment::class.java}"
            )
        }
}
