/*
 * Holds the latest session list from the presenter and delivers it to the bound view through a
 * lifecycle-aware source.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class PersonalizedSessionHomeViewModel : BaseViewModel<PersonalizedSessionHomeView, PersonalizedSessionHomePresenter>() {

    private val sessionsSource = lastEventOf<List<StoredSession>>()

    override fun bind(view: PersonalizedSessionHomeView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws ClassCastException.
        sessionsSource.observe(view as LifecycleOwner, view::showStoredSessions)
    }

    fun showStoredSessions(programs: List<StoredSession>) = sessionsSource.postValue(programs)
}
