/*
 * Lets code that holds only a Fragment reference get the PersonalizedSessionRecoveryViewModel of a
 * PersonalizedSessionRecoveryFragment, using a type check and smart cast.
 */
package com.torrodex.coach.articles.fragment2

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment
import com.torrodex.coach.articles.hilt.PersonalizedSessionRecoveryViewModel
import kotlin.TypeCastException

object FragmentResources {

    /**
     * Any other fragment type throws TypeCastException naming both classes, instead of returning null.
     */
    fun fromFragment(fragment: Fragment): PersonalizedSessionRecoveryViewModel {
        return if (fragment is PersonalizedSessionRecoveryFragment) {
            fragment.viewModel
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${PersonalizedSessionRecoveryFragment::class.java}")
        }
    }
}
