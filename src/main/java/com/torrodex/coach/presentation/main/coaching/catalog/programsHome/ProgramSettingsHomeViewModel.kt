/*
 * Keeps the latest active-program list from the presenter and hands it to each bound view.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ProgramSettingsHomeViewModel :
        BaseViewModel<ProgramSettingsHomeView, ProgramSettingsHomePresenter>() {

    private val programsSource = lastEventOf<List<ActiveProgram>>()

    fun showActivePrograms(programs: List<ActiveProgram>) {
        // postValue lets the presenter publish from any thread.
        programsSource.postValue(programs)
    }

    override fun bind(view: ProgramSettingsHomeView) {
        super.bind(view)
        // Observation follows the view's lifecycle, so the view must be a LifecycleOwner or the
        // cast fails.
        programsSource.observe(view as LifecycleOwner) {
            view.showActivePrograms(it)
        }
    }
}
