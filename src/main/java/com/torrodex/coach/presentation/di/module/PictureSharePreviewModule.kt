/*
 * Scopes the preview screen: it binds the preview view model passed in and one
 * PicturePreviewInteractor shared within the scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.PicturePreviewInteractor
import com.torrodex.coach.presentation.overlay.preview.PicturePreviewViewModel
import toothpick.config.Module

class PictureSharePreviewModule(viewModel: PicturePreviewViewModel) : Module() {

    init {
        bind(PicturePreviewViewModel::class.java).toInstance(viewModel)
        bind(PicturePreviewInteractor::class.java).singleton()
    }
}
