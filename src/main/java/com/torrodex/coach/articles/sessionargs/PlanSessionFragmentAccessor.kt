/*
 * Pulls the plan-session arguments or the ReplanViewModel out of a Fragment that must be a
 * PlanSessionFragment, so callers holding only a Fragment reference can reach them.
 */
package com.torrodex.coach.articles.sessionargs

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment
import com.torrodex.coach.articles.plansession.ReplanViewModel
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionArguments

object PlanSessionFragmentAccessor {

    /**
     * Accepts any Fragment but throws TypeCastException unless it is a PlanSessionFragment; the message names the
     * actual class.
     */
    fun getPlanSessionArguments(fragment: Fragment): PlanSessionArguments {
        if(fragment !is PlanSessionFragment) throw TypeCastException(
            "Your fragment(" + fragment.javaClass + ") is not " + PlanSessionFragment::class.java)
        return fragment.planSessionArguments
    }

    /**
     * Same type check and exception message as getPlanSessionArguments; on success it returns the
     * fragment's viewModel.
     */
    fun getSessionController(fragment: Fragment): ReplanViewModel {
        if(fragment !is PlanSessionFragment) throw TypeCastException(
            "Your fragment(" + fragment.javaClass + ") is not " + PlanSessionFragment::class.java)
        return fragment.viewModel
    }
}
