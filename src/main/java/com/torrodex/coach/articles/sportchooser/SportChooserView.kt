/*
 * Declares what the sport chooser screen must display: the sport lists with or without a
 * selection, the page types and current page, progress, and whether submit is enabled.
 */
package com.torrodex.coach.articles.sportchooser

import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.main.manualSession.chooser.pager.SportListPage

interface SportChooserView : ScreenView {

    /**
     * selectedId is nullable, so the list can be shown without a highlighted sport.
     */
    fun showSportsWithSelection(sports: List<Sport>, selectedId: Int?)

    fun showSelectedSport(sportId: Int)
    fun setProgressVisible(visible: Boolean)

    fun showSessionType(style: SportListPage)
    fun setSubmitEnabled(enabled: Boolean)

    fun showSportTypes(types: List<SportListPage>)
    fun showSportList(sports: List<Sport>)
}
