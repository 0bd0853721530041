/*
 * Holds the day list and the lock flag as refreshable live values, and attachView links each to
 * its DebugLogView callback.
 */
package com.torrodex.coach.articles.debuglog

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import org.joda.time.LocalDate

class DebugLogPresenter : BaseViewPresenter<DebugLogView, ArchivePresenter>() {

    private val daysState = refreshableLiveData<List<LocalDate>>()
    private val lockState = refreshableLiveData<Boolean>()

    override fun attachView(view: DebugLogView) {
        super.attachView(view)
        daysState.observeLogged(view) { view.showAvailableDays(it) }
        lockState.observeLogged(view) { view.lock(it) }
    }

    /**
     * ArchivePresenter posts true when an archive request subscribes and false when it ends.
     */
    fun setLocked(locked: Boolean) {
        lockState.postValue(locked)
    }

    fun setAvailableDays(days: List<LocalDate>) {
        daysState.postValue(days)
    }
}
