/*
 * Contract the presenter uses to push the welcome header and the home sections to the screen.
 */
package com.torrodex.coach.articles.dashboard5

import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.mx.HomeItem

interface HomeView : ScreenView {
    fun showWelcome(dto: Welcome)
    fun showSections(sections: List<HomeItem>)
}
