/*
 * Makes the caller's FavoritesViewModel instance injectable within the scope this module is
 * installed into.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.main.favorites.FavoritesViewModel
import toothpick.config.Module

class FavoritesModule(viewModel: FavoritesViewModel) : Module() {
    init {
        bind(FavoritesViewModel::class.java).toInstance(viewModel)
    }
}
