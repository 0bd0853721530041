/*
 * A view contract through which the programs home screen receives active programs to show.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

import com.torrodex.coach.presentation.common.base.BaseView

interface ProgramSettingsHomeView : BaseView {
    fun showActivePrograms(programs: List<ActiveProgram>)
}
