/*
 * Maps the authorization flow's screen keys to fragments for the FragmentNavigator base class,
 * which receives the fragment manager and container id given here. create builds a new fragment on
 * every call, so returning to a key never reuses an earlier instance. It picks the entry animation
 * from whether the navigator is empty. Two keys share one fragment type.
 */
package com.torrodex.coach.presentation.authorization

import androidx.fragment.app.FragmentManager
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment
import com.torrodex.coach.presentation.authorization.newApp.NewAppFragment
import com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment
import com.torrodex.coach.presentation.authorization.size.weight.WeightFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import com.torrodex.coach.presentation.common.pdContents.PersonalDataContentsFragment
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.common.web.simple.SimpleWebFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate

/**
 * The activity is cast to NavigationDelegate, so an AuthActivity that does not implement it fails
 * here with ClassCastException when the navigator is built.
 */
class AuthNavigator(baseActivity: AuthActivity, fragmentManager: FragmentManager, containerId: Int) :
    FragmentNavigator(baseActivity as NavigationDelegate, fragmentManager, containerId) {

    override val clearStateAllowed = false

    /**
     * The simple web screen expects arguments to be a Pair of a WebPage.SimpleWebPage and a String
     * anchor. A null or differently shaped value fails one of the casts, and every other key
     * ignores arguments. Both "sign in screen" and "login screen" yield an AccountSdkFragment.
     */
    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor {
        // While isEmpty() is true, as for the first screen pushed, the screen fades in. After
        // that, each screen slides in from the right. For example, welcome shown first fades, then
        // agreements slides.
        val animation = if (isEmpty()) AnimationDescriptor.FADE else AnimationDescriptor.FROM_RIGHT
        // Keys must match the strings the routers send, and any other key throws
        // UnsupportedOperationException. The new app screen always fades in.
        val fragment = when (screenKey) {
            "new app screen" -> FragmentDescriptor(NewAppFragment.newInstance(), AnimationDescriptor.FADE)
            "welcome screen" -> FragmentDescriptor(WelcomeFragment.newInstance(), animation)
            "sign in screen" -> FragmentDescriptor(AccountSdkFragment.newInstance(), animation)
            "login screen" -> FragmentDescriptor(AccountSdkFragment.newInstance(), animation)
            "favorite sports screen" -> FragmentDescriptor(FavoriteSportsFragment.newInstance(), animation)
            "agreements screen" -> FragmentDescriptor(AgreementsFragment.newInstance(), animation)
            "weight onboarding screen" -> FragmentDescriptor(WeightFragment.newInstance(), animation)
            "height onboarding screen" -> FragmentDescriptor(HeightFragment.newInstance(), animation)
            "personal data contents screen" -> FragmentDescriptor(PersonalDataContentsFragment.newInstance(), animation)
            "simple web screen" -> (arguments as Pair<*, *>).let { (page, anchor) ->
                FragmentDescriptor(SimpleWebFragment.newInstance(page as WebPage.SimpleWebPage, anchor as String), animation)
            }
            else -> throw UnsupportedOperationException("Unknown screenKey $screenKey!")
        }
        return fragment
    }
}
