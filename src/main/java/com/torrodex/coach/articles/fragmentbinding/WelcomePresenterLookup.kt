package com.torrodex.coach.articles.fragmentbinding

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomePresenter
import kotlin.TypeCastException

object WelcomePresenterLookup {

    /**
     * Only the hilt4 WelcomeFragment can supply this presenter; any other fragment throws TypeCastException
     * naming its class.
     */
    fun presenterFor(fragment: Fragment): WelcomePresenter =
        if (fragment is WelcomeFragment) {
            fragment.presenter
        } else
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${WelcomeFragment::class.java}")
}
