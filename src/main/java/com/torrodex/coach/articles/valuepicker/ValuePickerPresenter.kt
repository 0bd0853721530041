/*
 * Keeps the latest value-and-bounds triple and the latest error message. It forwards both to a
 * view once bindView subscribes to them through observeLogged. The coordinator pushes values in
 * through emitValue and emitError.
 */
package com.torrodex.coach.articles.valuepicker

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ValuePickerPresenter : BaseViewPresenter<ValuePickerView, ValuePickerCoordinator>() {

    private val valueSubject = createLiveData<Triple<Float, Int, Int>>()
    private val errorSubject = createLiveData<String>()

    override fun bindView(view: ValuePickerView) {
        super.bindView(view)

        valueSubject.observeLogged(view) { view.showValue(it.first, it.second, it.third) }
        errorSubject.observeLogged(view) { view.showError(it) }
    }

    fun emitValue(value: Float, lowBound: Int, highBound: Int) {
        // The triple order (value, low bound, high bound) matches the order of showValue's
        // parameters.
        valueSubject.postValue(Triple(value, lowBound, highBound))
    }

    fun emitError(message: String) {
        errorSubject.postValue(message)
    }
}
