/*
 * Exposes the already created FavoriteSportsViewModel to its scope, so dependents receive that
 * exact object rather than a new one.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsViewModel
import toothpick.config.Module

class FavoriteSportsModule(viewModel: FavoriteSportsViewModel) : Module() {
    init {
        bind(FavoriteSportsViewModel::class.java).toInstance(viewModel)
    }
}
