/*
 * View contract of the articles chooser. ArticleChooseViewModel.bind forwards each posted sport
 * list, theme list, step sport, scroll flag and screen state to these methods.
 */
package com.torrodex.coach.presentation.main.articles.step

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem

interface ArticleChooseView : BaseView {
    fun showSports(sports: List<ArticleCategoryItem.Card.Brand>)
    fun showThemes(themes: List<ArticleCategoryItem.Card.Theme>)
    fun showSteps(sport: String?)
    fun applyState(inProgress: Boolean, error: Boolean)
    fun setupInfiniteScroll(enabled: Boolean)
}
