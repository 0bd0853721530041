/*
 * Contract for the goal screen: it adds a loading toggle and a goal list display to ScreenView.
 */
package com.torrodex.coach.articles.hiltfragment2

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.session3.ArticleItem

interface SportSelectionView : ScreenView {
    fun setLoading(isLoading: Boolean)

    fun showGoals(goals: List<ArticleItem>)
}
