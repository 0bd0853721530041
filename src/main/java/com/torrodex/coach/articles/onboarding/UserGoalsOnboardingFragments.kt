/*
 * Helpers that treat a plain Fragment as a UserGoalsFragment and return its screen mode, its view
 * model, or the presenter suited to that mode. Each helper throws TypeCastException for any other
 * fragment type.
 */
package com.torrodex.coach.articles.onboarding

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.articles.goals.BaseUserGoalsPresenter
import com.torrodex.coach.articles.goals.OnboardingUserGoalsPresenter
import com.torrodex.coach.articles.goals.UserGoalsFragment
import com.torrodex.coach.articles.goals.UserGoalsPresenter
import dagger.hilt.android.EntryPointAccessors
import kotlin.TypeCastException

object UserGoalsOnboardingFragments {

    /**
     * ONBOARDING keeps the presenter passed in. HOMEVIEW_DEFINE, HOMEVIEW_EDIT and RECO_EDIT
     * replace it with the presenter exposed by UserGoalsProvider for this fragment.
     */
    fun resolvePresenter(fragment: Fragment, userGoalsOnboardingPresenter: OnboardingUserGoalsPresenter): BaseUserGoalsPresenter {
        var presenter: BaseUserGoalsPresenter = userGoalsOnboardingPresenter
        if (fragment is UserGoalsFragment) {
            when (fragment.screenMode) {

                ChromaScreen.ONBOARDING -> {/*No op - onBoardingPresenter is used*/
                }
                ChromaScreen.HOMEVIEW_DEFINE,
                ChromaScreen.HOMEVIEW_EDIT,
                ChromaScreen.RECO_EDIT -> {
                    presenter = EntryPointAccessors.c(fragment, UserGoalsProvider::class.java)
                            .presenter
                }
            }
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${UserGoalsFragment::class.java}")
        }
        return presenter
    }

    fun getOnboardingType(fragment: Fragment): ChromaScreen {
        if (fragment is UserGoalsFragment) {
            return fragment.screenMode
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${UserGoalsFragment::class.java}")
        }
    }

    /**
     * Returns the fragment's userGoalsViewModel, typed as UserGoalsPresenter.
     */
    fun getOnboardingState(fragment: Fragment): UserGoalsPresenter {
        if (fragment is UserGoalsFragment) {
            return fragment.userGoalsViewModel
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${UserGoalsFragment::class.java}")
        }
    }

}
