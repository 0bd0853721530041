/*
 * Declares four internal singleton pages, each giving FragmentPage a lambda that creates its
 * fragment. Two of them go through a FACTORY object, and two call newInstance directly.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.advice4.CoachWordFragment
import com.torrodex.coach.articles.congrats.CongratsFragment
import com.torrodex.coach.articles.dashboard3.DashboardFragment
import com.torrodex.coach.articles.dashboardopinions.DashboardOpinionsFragment

internal object TrainingPages {
    object ProgramPage : FragmentPage({ CoachWordFragment.FACTORY.newInstance() })

    object CoachPage : FragmentPage({ DashboardFragment.FACTORY.newInstance() })

    object ActivityPage : FragmentPage({ DashboardOpinionsFragment.newInstance() })

    object ReportPage : FragmentPage({ CongratsFragment.newInstance() })
}
