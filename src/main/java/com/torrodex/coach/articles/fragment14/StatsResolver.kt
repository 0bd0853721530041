package com.torrodex.coach.articles.fragment14

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.planning.PlanWeekArguments
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekViewModel

object StatsResolver {

    /**
     * Both lookups accept only a PlanWeekFragment and throw TypeCastException naming the actual class otherwise;
     * this one hands back the fragment's args.
     */
    fun presenterOf(fragment: Fragment): PlanWeekArguments {
        if (fragment !is PlanWeekFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${PlanWeekFragment::class.java}")
        }
        return fragment.args
    }

    fun summaryOf(fragment: Fragment): PlanWeekViewModel {
        if (fragment !is PlanWeekFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${PlanWeekFragment::class.java}")
        }
        return fragment.requireViewModel()
    }
}
