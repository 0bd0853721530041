/*
 * Carries what the end-of-program screen shows from callers to the view. Each show method posts a
 * value into its own source, and bind subscribes the view's matching method to that source. Text
 * and progress use lastEventOf sources, and the share dialog uses a singleEventOf source that
 * carries only a Signal.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal

class ProgramEndViewModel : BaseViewModel<ProgramEndView, ProgramEndPresenter>() {

    private val textSource: LiveDataWrapper<DataBundle> = lastEventOf()

    fun showText(data: DataBundle) {
        textSource.postValue(data)
    }

    private val shareDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    fun showShareDialog() {
        shareDialogSource.postValue(Signal)
    }

    private val showProgressSource: LiveDataWrapper<Boolean> = lastEventOf()

    fun showProgress(show: Boolean) {
        showProgressSource.postValue(show)
    }

    /**
     * The view must also be a LifecycleOwner, or each cast throws ClassCastException. super.bind
     * runs before any source is observed.
     */
    override fun bind(view: ProgramEndView) {
        super.bind(view)
        textSource.observe(view as LifecycleOwner, view::showText)
        shareDialogSource.observe(view as LifecycleOwner) { view.showShareDialog() }
        showProgressSource.observe(view as LifecycleOwner, view::showProgress)
    }
}
