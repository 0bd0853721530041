/*
 * Binds the sport list view model and the preselected sport id. The id is wrapped in
 * PrimitiveWrapper and qualified by SportId, so only injection points requesting that name receive
 * it.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.presentation.di.qualifier.SportId
import com.torrodex.coach.presentation.main.sportsList.inner.SportListViewModel
import toothpick.config.Module

class SportListModule(selectedSportId: Int, viewModel: SportListViewModel) : Module() {
    init {
        bind(PrimitiveWrapper::class.java).withName(SportId::class.java).toInstance(PrimitiveWrapper(selectedSportId))
        bind(SportListViewModel::class.java).toInstance(viewModel)
    }
}
