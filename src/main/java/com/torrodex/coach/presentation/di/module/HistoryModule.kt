/*
 * Configures the history list scope from an optional day, an optional sport and the existing view
 * model. The pagination interactor is built once per scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.history.HistoryPaginationInteractor
import com.torrodex.coach.presentation.di.qualifier.DayOfMonth
import com.torrodex.coach.presentation.di.qualifier.SportId
import com.torrodex.coach.presentation.main.report.followup.history.HistoryViewModel
import toothpick.config.Module

import org.joda.time.LocalDate

class HistoryModule(day: LocalDate?,
                    selectedSport: Int?,
                    viewModel: HistoryViewModel) : Module() {

    init {
        // Day and sport are nullable, so each is wrapped in PrimitiveWrapper, and the binding
        // holds a wrapper object even when the value passed in is null. The two wrappers share one
        // type and are told apart only by the DayOfMonth and SportId names.
        bind(PrimitiveWrapper::class.java).withName(DayOfMonth::class.java).toInstance(PrimitiveWrapper(day))
        bind(PrimitiveWrapper::class.java).withName(SportId::class.java).toInstance(PrimitiveWrapper(selectedSport))
        bind(HistoryPaginationInteractor::class.java).singleton()
        bind(HistoryViewModel::class.java).toInstance(viewModel)
    }
}
