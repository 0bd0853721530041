/*
 * Gives callers holding only a Fragment reference the parent goal item or the presenter stored on
 * a SubgoalsFragment, checking the runtime type first and then reading the property through the
 * smart cast that the check enables.
 */
package com.torrodex.coach.articles.fragmentaccess4

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.programsubgoal.SubgoalsFragment
import com.torrodex.coach.articles.programsubgoal.SubgoalsPresenter
import com.torrodex.coach.articles.session3.ArticleItem

/**
 * Both accessors require a SubgoalsFragment. Any other fragment throws TypeCastException naming its actual class.
 */
object FragmentAccessors {
    fun parentGoal(fragment: Fragment): ArticleItem {
        if (fragment !is SubgoalsFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SubgoalsFragment::class.java}")
        }
        // Reached only after the type check, so the compiler treats fragment as SubgoalsFragment
        // here.
        return fragment.parentGoal2
    }

    fun viewModel(fragment: Fragment): SubgoalsPresenter {
        if (fragment !is SubgoalsFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SubgoalsFragment::class.java}")
        }
        return fragment.subgoalsViewModel
    }
}
