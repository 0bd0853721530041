/*
 * Contract for a screen that can display a list of active programs.
 */
package com.torrodex.coach.articles.programlist

import com.torrodex.coach.articles.mvp.ScreenView

interface ActiveProgramsView : ScreenView {
    fun showActivePrograms(programs: List<ProgramItem>)
}
