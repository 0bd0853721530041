/*
 * Relays the presenter's DataBundle to the bound view: showText posts it into dataSource, and bind
 * subscribes the view's showText under the view's own lifecycle.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ProgramCongratsViewModel : BaseViewModel<ProgramCongratsView, ProgramCongratsPresenter>() {

    private val dataSource = lastEventOf<DataBundle>()

    fun showText(dataBundle: DataBundle) {
        dataSource.postValue(dataBundle)
    }

    override fun bind(view: ProgramCongratsView) {
        super.bind(view)
        // The cast requires the bound view to be a LifecycleOwner, which the fragment is.
        dataSource.observe(view as LifecycleOwner, view::showText)
    }
}
