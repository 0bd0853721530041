package com.torrodex.coach.articles.drafts

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.programplan2.PlanFragment

/**
 * Both getters throw TypeCastException unless the fragment is a PlanFragment. The secondary one returns its args,
 * not a view model.
 */
object FragmentPresenterAccessor {

    fun getPrimaryPresenter(fragment: Fragment) =
        (fragment as? PlanFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${PlanFragment::class.java}"))
            .getViewModel()

    fun getSecondaryPresenter(fragment: Fragment) =
        (fragment as? PlanFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${PlanFragment::class.java}"))
            .getArgs()
}
