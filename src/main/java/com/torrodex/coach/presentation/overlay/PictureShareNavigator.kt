/*
 * Maps the picture share activity's screen keys to fragments: create returns a FragmentDescriptor
 * for its one known key, ignores arguments, and throws UnsupportedOperationException for any other
 * key.
 */
package com.torrodex.coach.presentation.overlay

import androidx.fragment.app.FragmentManager
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate
import com.torrodex.coach.presentation.overlay.main.PictureShareMainFragment

/**
 * The screens of the picture share activity (PictureSharePages).
 */
class PictureShareNavigator(activity: PictureShareActivity, fragmentManager: FragmentManager, containerId: Int) :
    FragmentNavigator(activity as NavigationDelegate, fragmentManager, containerId) {

    /**
     * This string must match PictureSharePages.Main's key; any mismatch falls to the else branch
     * and throws.
     */
    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor = when (screenKey) {
        "picture share main screen" -> FragmentDescriptor(PictureShareMainFragment())
        else -> throw UnsupportedOperationException("Unknown command!")
    }
}
