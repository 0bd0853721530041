/*
 * Supplies an AdviceListViewModel instance and the theme id string to the installing scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.di.qualifier.ThemeId
import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListViewModel
import toothpick.config.Module

internal class AdviceListModule(viewModel: AdviceListViewModel, themeId: String) : Module() {
    init {
        bind(AdviceListViewModel::class.java).toInstance(viewModel)
        // Only String injections qualified with @ThemeId receive this id.
        bind(String::class.java).withName(ThemeId::class.java).toInstance(themeId)
    }
}
