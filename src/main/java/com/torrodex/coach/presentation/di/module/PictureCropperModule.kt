/*
 * Gives the cropping screen's scope its view model, the Uri of the image and the DeliveryTarget,
 * each bound as the exact instance passed in.
 */
package com.torrodex.coach.presentation.di.module

import android.net.Uri

import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperViewModel
import toothpick.config.Module

class PictureCropperModule(
    viewModel: PictureCropperViewModel,
    imageUri: Uri,
    target: PictureCropperFragment.DeliveryTarget
) : Module() {
    init {
        bind(PictureCropperViewModel::class.java).toInstance(viewModel)
        // Uri is bound without a qualifier, so this scope holds only one Uri binding.
        bind(Uri::class.java).toInstance(imageUri)
        bind(PictureCropperFragment.DeliveryTarget::class.java).toInstance(target)
    }
}
