/*
 * Screen contract that the fragment implements and the view model calls from its observers;
 * onStateChanged comes from StateListener.
 */
package com.torrodex.coach.articles.sportchoice2

import com.torrodex.coach.articles.catalog4.CatalogItem.ContentItem
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.state2.StateListener

interface SportChoiceView : ScreenView, StateListener {
    fun setupInfiniteScroll(isEnabled: Boolean)

    fun showSteps(name: String?)

    fun showSports(sportTypes: List<ContentItem.BrandItem>)

    fun showThemes(themeItems: List<ContentItem.ThemeItem>)
}
