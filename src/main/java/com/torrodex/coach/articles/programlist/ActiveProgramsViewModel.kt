/*
 * Holds the latest program list in a live-data field and forwards each value to the attached
 * ActiveProgramsView through showActivePrograms. The presenter pushes new lists in with
 * updatePrograms.
 */
package com.torrodex.coach.articles.programlist

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ActiveProgramsViewModel : BaseViewPresenter<ActiveProgramsView, CoachingSettingsPresenter>() {

    private val programsState: RefreshableLiveData<List<ProgramItem>> = createLiveData()

    override fun attachView(view: ActiveProgramsView) {
        super.attachView(view)
        // The observation is set up only after the base attachment has run.
        programsState.observeLogged(view, view::showActivePrograms)
    }

    fun updatePrograms(programs: List<ProgramItem>) {
        programsState.postValue2(programs)
    }
}
