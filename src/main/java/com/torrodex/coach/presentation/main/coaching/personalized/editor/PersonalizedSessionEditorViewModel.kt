/*
 * Relays the presenter's exit confirmation request to the bound view through a LiveData event
 * source, so the view receives it within its own lifecycle.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

class PersonalizedSessionEditorViewModel : BaseViewModel<PersonalizedSessionEditorView, PersonalizedSessionEditorPresenter>() {

    private val exitConfirmationSource: LiveDataWrapper<Unit> = lastEventOf()

    fun showExitConfirmation() {
        exitConfirmationSource.postValue(Unit)
    }

    override fun bind(view: PersonalizedSessionEditorView) {
        super.bind(view)
        // The view is cast to LifecycleOwner, so bind only works when the view is a lifecycle
        // owner such as a fragment.
        exitConfirmationSource.observe(view as LifecycleOwner) {
            view.showExitConfirmation()
        }
    }
}
