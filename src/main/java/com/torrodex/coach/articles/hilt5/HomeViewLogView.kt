/*
 * Screen contract the fragment fulfils to render developer option rows.
 */
package com.torrodex.coach.articles.hilt5

import com.torrodex.coach.articles.mvp.ScreenView

interface HomeViewLogView : ScreenView {
    fun showHomeViewDeveloperOptions(developerOption: Array<DeveloperOption>)
}
