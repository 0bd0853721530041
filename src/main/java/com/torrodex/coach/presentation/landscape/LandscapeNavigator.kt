/*
 * Builds the fragment for each screen key this landscape navigator is asked to show, and hands it
 * back wrapped in a FragmentDescriptor for the base FragmentNavigator to place in the container.
 */
package com.torrodex.coach.presentation.landscape

import androidx.fragment.app.FragmentManager
import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment
import com.torrodex.coach.presentation.main.statistics.StatisticsFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate

class LandscapeNavigator(baseActivity: LandscapeActivity, fragmentManager: FragmentManager, containerId: Int) : FragmentNavigator(baseActivity as NavigationDelegate, fragmentManager, containerId) {

    override val clearStateAllowed = false

    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor {
        when (screenKey) {
            "statistics screen" -> return FragmentDescriptor(StatisticsFragment.newInstance())

            "coaching video screen" -> {
                // The video screen needs its URL as a String argument; a null or non-String
                // argument throws here before any fragment is created.
                val url = (arguments as? String) ?: throw RuntimeException("Incorrect type of arguments is passed to " + "unknown page")
                val fragment = FullscreenVideoFragment.newInstance(url)
                return FragmentDescriptor(fragment)
            }
            else -> throw UnsupportedOperationException("Unknown command!")
        }
    }
}
