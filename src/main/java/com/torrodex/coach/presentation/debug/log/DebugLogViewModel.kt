/*
 * Buffers the presenter's output in two LiveData wrappers, one for the day list and one for the
 * lock flag. On bind it observes both with the view's lifecycle and forwards each value to the
 * matching view method.
 */
package com.torrodex.coach.presentation.debug.log

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import org.joda.time.LocalDate

class DebugLogViewModel : BaseViewModel<DebugLogView, DebugLogPresenter>() {

    private val filesData: LiveDataWrapper<List<LocalDate>> = lastEventOf()
    private val lockData: LiveDataWrapper<Boolean> = lastEventOf()

    fun showAvailableDays(days: List<LocalDate>) {
        filesData.postValue(days)
    }

    fun lock(locked: Boolean) {
        lockData.postValue(locked)
    }

    override fun bind(view: DebugLogView) {
        super.bind(view)
        // bind requires the view to be a LifecycleOwner. The cast throws ClassCastException for
        // any other view.
        val owner = view as LifecycleOwner
        filesData.observe(owner) { view.showAvailableDays(it) }
        lockData.observe(owner) { view.lock(it) }
    }
}
