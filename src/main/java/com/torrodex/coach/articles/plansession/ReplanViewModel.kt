/*
 * Relays the presenter's output to the replan view through four observable values and one single
 * event. attachView binds each of them to its matching view method, and the setters only write
 * values, so the presenter never touches the view.
 */
package com.torrodex.coach.articles.plansession

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class ReplanViewModel : BaseViewPresenter<ReplanView, ReplanSessionPresenter>() {
    private val replanItemSubject = refreshableLiveDataOf<ReplanItem>()
    private val saveButtonSubject = refreshableLiveDataOf<Boolean>()
    private val daysSubject = refreshableLiveDataOf<List<DayCell>>()
    private val errorVisibilitySubject = refreshableLiveDataOf<Boolean>()
    private val errorEvent = singleEventOf<PermissionDefaults>()

    override fun attachView(view: ReplanView) {
        super.attachView(view)

        replanItemSubject.observe(view, view::initialize)
        saveButtonSubject.observe(view, view::showSaveButtonActivated)
        daysSubject.observe(view, view::showDays)
        errorVisibilitySubject.observe(view, view::changeErrorVisibility)
        // The event payload is ignored, and each generic error triggers the view's retry callback.
        errorEvent.observe(view, {view.onRetryClicked()})

    }

    fun setErrorVisible(visible: Boolean){
        errorVisibilitySubject.value = visible
    }

    fun setReplanItem(replanItem: ReplanItem) {
        replanItemSubject.value = replanItem
    }

    fun setDays(days: List<DayCell>) {
        daysSubject.value = days
    }

    /**
     * Fired when a missing resource is reported during the load or the replan.
     */
    fun showGenericError() {
        errorEvent.value = PermissionDefaults
    }

    fun setSaveButtonActivated(isActivated: Boolean) {
        saveButtonSubject.value = isActivated
    }
}
