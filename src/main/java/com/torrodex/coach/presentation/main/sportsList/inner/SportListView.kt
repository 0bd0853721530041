/*
 * Calls a sport list screen takes: a short, full or change list, the selected sport id and a
 * scroll to a sport.
 */
package com.torrodex.coach.presentation.main.sportsList.inner

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.common.base.BaseView

interface SportListView : BaseView {
    fun showShortList(sports: List<SportData>)
    fun showFullList(sports: List<SportData>)
    fun showChangeList(sports: List<SportData>)
    fun showSelectedSport(id: Int)
    fun scrollToSport(sportId: Int)
}
