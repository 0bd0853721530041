/*
 * Relays the edit-weight screen state to an EditWeightView. Each setter posts a value into one of
 * five holders, and attachView binds each holder to the matching view method through
 * observeLogged. Callers change what the screen shows by calling the setters, never the view
 * directly, so the flow always runs from setter to holder to observer to view.
 */
package com.torrodex.coach.articles.editweight

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightView

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightPresenter

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.livedata.SingleEventWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.edit.EditMode
import com.torrodex.coach.articles.weight5.WeightItem
import org.joda.time.LocalDate

class EditWeightPresenter2 : BaseViewPresenter<EditWeightView, EditWeightPresenter>() {
    private val mode: RefreshableLiveData<EditMode> = singleEventOf()
    private val items: RefreshableLiveData<List<WeightItem>> = singleEventOf()
    /**
     * Unlike the other four holders, the date uses a SingleEventWrapper, and posting to it opens a
     * date dialog instead of updating a displayed field.
     */
    private val date: SingleEventWrapper<LocalDate> = singleEventWrapperOf()
    private val scaleBannerVisible: RefreshableLiveData<Boolean> = singleEventOf()
    private val saveButtonEnabled: RefreshableLiveData<Boolean> = singleEventOf()
    /**
     * The bindings come after super.attachView, and each holder maps to one view method: mode to
     * the control buttons, items to the list, and the two flags to the banner and save button.
     */
    override fun attachView(view: EditWeightView) {
        super.attachView(view)
        mode.observeLogged(view, view::showControlButtons)
        items.observeLogged(view, view::showList)
        date.observeLogged(view, view::showDateDialog)
        scaleBannerVisible.observeLogged(view, view::changeScaleBannerVisibility)
        saveButtonEnabled.observeLogged(view, view::setSaveButtonEnabled)
    }
    fun setScaleBannerVisible(visible: Boolean) {
        scaleBannerVisible.postValue(visible)
    }
    fun setSaveButtonEnabled(enabled: Boolean) {
        saveButtonEnabled.postValue(enabled)
    }
    fun setMode(mode: EditMode) {
        this.mode.postValue(mode)
    }
    fun setDate(initialValue: LocalDate) {
        date.postValue(initialValue)
    }
    fun setItems(data: List<WeightItem>) {
        items.postValue(data)
    }
}
