/*
 * Sets up the scope of a single plan week: its view model, one WeekReplanInteractor, the week
 * index and the UsernameTextFetcher implementation.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.interactors.WeekReplanInteractor
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import com.torrodex.coach.presentation.di.qualifier.coaching.WeekIndex
import com.torrodex.coach.presentation.main.coaching.plan.week.ChromaWeekReplanCongratsTextFetcher
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekViewModel
import toothpick.config.Module

class PlanWeekModule(viewModel: PlanWeekViewModel, weekIndex: Int) : Module() {

    init {
        bind(PlanWeekViewModel::class.java).toInstance(viewModel)

        bind(WeekReplanInteractor::class.java).singleton()
        // Named WeekIndex, so only injection points with that qualifier receive the wrapped index.
        bind(PrimitiveWrapper::class.java).withName(WeekIndex::class.java).toInstance(PrimitiveWrapper(weekIndex))

       // In this scope UsernameTextFetcher resolves to ChromaWeekReplanCongratsTextFetcher,
       // whereas PlanModule maps the same type to ChromaPlanCongratsTextFetcher.
       bind(UsernameTextFetcher::class.java).to(ChromaWeekReplanCongratsTextFetcher::class.java).singleton()
    }
}
