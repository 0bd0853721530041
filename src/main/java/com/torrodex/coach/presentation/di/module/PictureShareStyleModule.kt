/*
 * Scopes the style screen: it binds the style view model passed in and one PictureStyleInteractor
 * shared within the scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.PictureStyleInteractor
import com.torrodex.coach.presentation.overlay.style.PictureStyleViewModel
import toothpick.config.Module

class PictureShareStyleModule(viewModel: PictureStyleViewModel) : Module() {

    init {
        bind(PictureStyleViewModel::class.java).toInstance(viewModel)
        bind(PictureStyleInteractor::class.java).singleton()
    }
}
