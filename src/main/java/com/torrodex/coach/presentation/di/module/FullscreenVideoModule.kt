/*
 * Supplies the fullscreen video screen with its existing view model and its video URL.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoViewModel
import toothpick.config.Module

class FullscreenVideoModule(viewModel: FullscreenVideoViewModel, url: String) : Module() {

    init {
        bind(FullscreenVideoViewModel::class.java).toInstance(viewModel)
        // The URL is a plain String, so it can only be injected under the FullscreenVideoUrl name,
        // and an unnamed String injection will not find it.
        bind(String::class.java).withName(FullscreenVideoUrl::class.java).toInstance(url)
    }
}
