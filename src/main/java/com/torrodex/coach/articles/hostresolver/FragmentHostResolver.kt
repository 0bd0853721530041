package com.torrodex.coach.articles.hostresolver

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.privacy.HostFragment
import com.torrodex.coach.articles.privacy.PrivacySettingsViewModel

object FragmentHostResolver {
    /**
     * Fails with TypeCastException unless the fragment is a HostFragment; no other fragment can supply the model.
     */
    fun resolveHost(fragment: Fragment): PrivacySettingsViewModel {
        if (fragment !is HostFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HostFragment::class.java}")
        }
        return fragment.viewModel
    }
}
