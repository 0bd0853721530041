package com.torrodex.coach.articles.fragmentcontrol

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsViewModel
import com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment

/**
 * Provides a controller depending on which fragment is passed to this method.
 * After adding a fragment, it's necessary to write a cast to the needed Controller class
 * as you see it below.
 */
object FragmentControllerProvider {
    /**
     * Only VocalSettingsFragment is handled; add new fragment types as checks before the throw.
     * Any other fragment throws TypeCastException naming its class.
     */
    fun getFragmentController(fragment: Fragment): VocalSettingsViewModel {
        if (fragment is VocalSettingsFragment) return fragment.viewModel

        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${VocalSettingsFragment::class.java}")
    }
}
