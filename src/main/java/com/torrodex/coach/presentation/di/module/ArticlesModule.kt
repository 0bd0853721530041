/*
 * Supplies the article-choice view model and an optional DCBrand.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel
import toothpick.config.Module

internal class ArticlesModule(viewModel: ArticleChooseViewModel, brand: DCBrand? = null) : Module() {
    init {
        // A null brand adds no DCBrand binding here, so DCBrand injections then depend on a parent
        // scope.
        if (brand != null) {
            bind(DCBrand::class.java).toInstance(brand)
        }
        bind(ArticleChooseViewModel::class.java).toInstance(viewModel)
    }
}
