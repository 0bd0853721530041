/*
 * Exposes three values of a CelebrationFragment to callers that hold only a Fragment: its
 * activityId, its afterSyncError flag and its view model. Each function checks the runtime type
 * with a when. Any other fragment class makes it throw a TypeCastException that names both
 * classes, so callers must pass a CelebrationFragment.
 */
package com.torrodex.coach.articles.celebrationargs

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.celebration.CelebrationFragment
import com.torrodex.coach.articles.celebration.CelebrationViewModel
import kotlin.TypeCastException

object FragmentTagAccessor {

    /**
     * A null activityId comes back as an empty string, so callers never receive null.
     */
    fun getFragmentTag(fragment: Fragment): String {
        return when (fragment) {
            is CelebrationFragment -> fragment.activityId ?: ""
            else -> throw TypeCastException(
                "Your fragment(${fragment::class.java}) " +
                        "is not ${CelebrationFragment::class.java}"
            )
        }
    }

    /**
     * The result is the fragment's afterSyncError value, returned as is.
     */
    fun isFragmentSelected(fragment: Fragment): Boolean {
        return when (fragment) {
            is CelebrationFragment -> fragment.afterSyncError
            else -> throw TypeCastException(
                "Your fragment(${fragment::class.java}) " +
                        "is not ${CelebrationFragment::class.java}"
            )
        }
    }

    fun getFragmentState(fragment: Fragment): CelebrationViewModel {
        return when (fragment) {
            is CelebrationFragment -> fragment.getViewModel()
            else -> throw TypeCastException(
                "Your fragment(${fragment::class.java}) " +
                        "is not ${CelebrationFragment::class.java}"
            )
        }
    }
}
