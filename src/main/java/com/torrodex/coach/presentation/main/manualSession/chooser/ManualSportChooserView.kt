package com.torrodex.coach.presentation.main.manualSession.chooser

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.manualSession.chooser.pager.SportListPage

interface ManualSportChooserView : BaseView {

    fun showProgress(inProgress: Boolean)

    /**
     * ADD passes both pages; EDIT passes only FULL.
     */
    fun showPages(pages: List<SportListPage>)

    /**
     * Shows specified [SportListPage].
     */
    fun showSportPage(sportListPage: SportListPage)

    /**
     * Shows short sport list on [SportListPage.SHORT] tab.
     */
    fun showShortSportList(sports: List<SportData>)

    /**
     * Shows full sport list on [SportListPage.FULL] tab.
     * Selects [selectedId] if not null
     */
    fun showFullSportList(sports: List<SportData>, selectedId: Int?)

    /**
     * Called on every selected-id emission, after the full list has been shown.
     */
    fun showSelectedSport(sportId: Int)

    fun showConfirmationDialog()

    /**
     * Changes the visibility of the edit controls.
     */
    fun showEditControls(show: Boolean)
}
