/*
 * Operations a sport list screen offers: showing each of three list layouts, highlighting one
 * sport and scrolling to it.
 */
package com.torrodex.coach.articles.sportlist

import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.ScreenView

interface SportListView : ScreenView {

    fun showPictureSports(sports: List<Sport>)

    fun showSimpleSports(sports: List<Sport>)

    fun showChangeSports(sports: List<Sport>)

    fun highlightSport(id: Int)

    fun scrollToSport(sportId: Int)
}
