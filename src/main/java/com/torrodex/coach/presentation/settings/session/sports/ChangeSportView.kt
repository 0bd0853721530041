/*
 * Contract through which the selected sport id reaches the screen; the id defaults to 0.
 */
package com.torrodex.coach.presentation.settings.session.sports

import com.torrodex.coach.presentation.common.base.BaseView

interface ChangeSportView : BaseView {
    fun showList(selectedSportId: Int = 0)
}
