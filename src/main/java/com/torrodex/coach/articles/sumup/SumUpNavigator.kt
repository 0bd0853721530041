/*
 * Runs a fragment stack inside the sumUpModuleStack container. It builds fragments only from
 * FragmentScreens.FragmentScreen screens, through the manager's fragment factory, and uses no
 * transition animation. It passes the onClientClosed callback to its base class.
 */
package com.torrodex.coach.articles.sumup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.dialogs2.FragmentScreens
import com.torrodex.coach.articles.navigation4.AnimationDescriptor
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.geonaute.geonaute.R

class SumUpNavigator(
    manager: FragmentManager,
    onClientClosed: () -> Unit
) : FragmentStackNavigator(manager, R.id.sumUpModuleStack, "SumUpModulesNavigator", onClientClosed) {

    override fun describeState() = "SumUp ${super.describeState()}"

    override fun createFragment(screen: com.torrodex.coach.articles.w70.q): Fragment {
        // Any other screen type throws, so only FragmentScreen instances may be pushed here.
        if (screen is FragmentScreens.FragmentScreen) {
            return screen.createFragment(fragmentManager.fragmentFactory)
        } else {
            throw IllegalArgumentException("SumUpNavigator supports only SumUpScreenFragment screen types")
        }
    }

    override fun transitionFor(screen: com.torrodex.coach.articles.w70.q): AnimationDescriptor? = AnimationDescriptor.none
}
