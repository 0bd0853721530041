/*
 * Carries the selected sport id from presenter to view. showList posts the id into a last-event
 * source. bind then forwards each value to view.showList, observing with the view as lifecycle
 * owner.
 */
package com.torrodex.coach.presentation.settings.session.sports

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ChangeSportViewModel : BaseViewModel<ChangeSportView, ChangeSportPresenter>() {

    private val showListSource =  lastEventOf<Int>()
    fun showList(selectedSportId: Int) { showListSource.postValue(selectedSportId) }

    override fun bind(view: ChangeSportView) {
        super.bind(view)
        // The cast requires every bound view to be a LifecycleOwner, as the fragment is.
        showListSource.observe(view as LifecycleOwner){view.showList(it)}
    }

}
