/*
 * Gets the HeightViewModel of a fragment that must be a HeightFragment; any other fragment throws
 * TypeCastException naming its own class and the expected one.
 */
package com.torrodex.coach.articles.fragmentaccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.fragmentbase.HeightFragment
import com.torrodex.coach.articles.fragmentbase.HeightViewModel
import kotlin.TypeCastException

object FragmentLookup {
    fun resolve(fragment: Fragment): HeightViewModel {
        // Verify fragment
        if (fragment !is HeightFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HeightFragment::class.java}")
        }
        return fragment.viewModel
    }
}
