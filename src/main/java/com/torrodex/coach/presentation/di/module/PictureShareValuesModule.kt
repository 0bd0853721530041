/*
 * Scopes the values screen: it binds the values view model passed in and one
 * PictureValuesInteractor, created once and shared within the scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.PictureValuesInteractor
import com.torrodex.coach.presentation.overlay.values.PictureValuesViewModel
import toothpick.config.Module

class PictureShareValuesModule(viewModel: PictureValuesViewModel) : Module() {

    init {
        bind(PictureValuesViewModel::class.java).toInstance(viewModel)
        bind(PictureValuesInteractor::class.java)
            .singleton()
    }
}
