/*
 * Binds the preview view model and the shown DiscoverItem as fixed instances, so the scope can
 * inject both wherever they are requested.
 */
package com.torrodex.coach.presentation.settings.discover.preview

import com.torrodex.coach.presentation.settings.discover.DiscoverItem

import toothpick.config.Module

class DiscoverPreviewModule(viewModel: DiscoverPreviewViewModel, discoverItem: DiscoverItem) :
    Module() {
    init {
        bind(DiscoverPreviewViewModel::class.java).toInstance(viewModel)
        bind(DiscoverItem::class.java).toInstance(discoverItem)
    }
}
