/*
 * Toothpick module that binds the given view model and page as fixed instances for injection.
 */
package com.torrodex.coach.presentation.common.web

import toothpick.config.Module

internal class WebModule(viewModel: BaseWebFragmentViewModel, informationType: WebPage) : Module() {
    init {
        bind(BaseWebFragmentViewModel::class.java).toInstance(viewModel)
        bind(WebPage::class.java).toInstance(informationType)
    }
}
