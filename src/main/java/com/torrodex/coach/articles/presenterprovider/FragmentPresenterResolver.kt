package com.torrodex.coach.articles.presenterprovider

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.flow.EntryPoint
import com.torrodex.coach.articles.identity.IdentityPresenter
import com.torrodex.coach.articles.identity.OnboardingUserIdentityPresenter
import com.torrodex.coach.articles.identity.UserIdentityFragment
import com.torrodex.coach.articles.identity.UserIdentityPresenter
import dagger.hilt.android.EntryPointAccessors
import kotlin.TypeCastException

object FragmentPresenterResolver {

    /**
     * Picks the presenter by screen mode: onboarding uses the passed-in presenter, settings gets a
     * PresenterProvider from EntryPointAccessors.c and uses what it provides.
     */
    fun resolvePresenter(fragment: Fragment, onBoardingUserIdentityPresenter: OnboardingUserIdentityPresenter): UserIdentityPresenter {
        val presenter: UserIdentityPresenter

        // Any fragment that is not a UserIdentityFragment throws TypeCastException, so no presenter is returned.
        if (fragment !is UserIdentityFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${UserIdentityFragment::class.java}")
        }

        // Each EntryPoint branch assigns presenter, so a new EntryPoint value will not compile
        // until it is handled here.
        when (fragment.screenMode) {
            EntryPoint.ON_BOARDING -> presenter = onBoardingUserIdentityPresenter
            EntryPoint.SETTINGS -> {
                val presenterProvider = EntryPointAccessors.c(fragment, PresenterProvider::class.java)
                presenter = presenterProvider.providePresenter()
            }
        }

        return presenter
    }

    /**
     * Same type check as resolvePresenter. The fragment's own view model is returned as the
     * navigator.
     */
    fun resolveNavigator(fragment: Fragment): IdentityPresenter {
        if (fragment !is UserIdentityFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${UserIdentityFragment::class.java}")
        }

        return fragment.requireViewModel()
    }
}
