/*
 * Resolves members of a DebugSdkInfoFragment from a plain Fragment reference. It returns the
 * viewModel as an SdkInfoViewModel and the mode as a StorageKey2. Each method checks the type on
 * its own, so neither relies on the other and they can be called in any order.
 */
package com.torrodex.coach.articles.fragmentarticles

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment
import com.torrodex.coach.articles.developeroptions.SdkInfoViewModel
import com.torrodex.coach.articles.developeroptions.StorageKey2
import kotlin.TypeCastException

object RecoveryFragmentLocator {

    /**
     * Both lookups accept only a DebugSdkInfoFragment; any other fragment throws TypeCastException carrying its
     * runtime class.
     */
    fun requireHeader(fragment: Fragment): SdkInfoViewModel {
        if (fragment !is DebugSdkInfoFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DebugSdkInfoFragment::class.java}")
        }
        return fragment.viewModel
    }

    /**
     * Same check as requireHeader, but after the smart cast it returns the fragment's mode instead
     * of its viewModel.
     */
    fun requireConfig(fragment: Fragment): StorageKey2 {
        if (fragment !is DebugSdkInfoFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DebugSdkInfoFragment::class.java}")
        }
        return fragment.mode
    }
}
