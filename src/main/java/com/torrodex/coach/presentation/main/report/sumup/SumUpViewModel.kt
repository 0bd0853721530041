/*
 * Buffers calls for the sum-up screen in observable sources and forwards them to a bound
 * SumUpView. Each show or allow method posts one value to its own source, and bind subscribes the
 * view to all nine, tied to the view's lifecycle. The activity, names, sync state, loading and
 * focus use lastEventOf sources. The confirmation dialog, share dialog and clipboard copy use
 * singleEventOf sources.
 */
package com.torrodex.coach.presentation.main.report.sumup

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal
import kotlin.Pair

class SumUpViewModel : BaseViewModel<SumUpView, SumUpPresenter>() {

    private val activitySource = lastEventOf<DCActivity>()
    private val programInfoSource = lastEventOf<Pair<String, String>>()
    private val simpleSessionInfoSource = lastEventOf<Pair<String, String>>()
    private val synchronizedSource = lastEventOf<Boolean>()
    private val confirmationDialogSource = singleEventOf<Signal>()
    private val loadingSource = lastEventOf<Boolean>()
    private val focusSource = lastEventOf<Boolean>()
    private val shareDialogSource = singleEventOf<Signal>()
    /**
     * Events carry a PrimitiveWrapper so that a nullable pair can be posted; bind unwraps it with
     * value before calling the view.
     */
    private val clipboardCopySource = singleEventOf<PrimitiveWrapper<Pair<String, String?>>>()

    fun allowFocus(focus: Boolean) {
        focusSource.postValue(focus)
    }

    fun showActivity(activity: DCActivity) {
        activitySource.postValue(activity)
    }

    fun showProgramName(title: String, modelId: String) {
        programInfoSource.postValue(Pair(title, modelId))
    }

    fun showSimpleSessionName(title: String, modelId: String) {
        simpleSessionInfoSource.postValue(Pair(title, modelId))
    }

    /**
     * Forwarded by bind to the view's showSynchronizedState.
     */
    fun showSynchronized(isSynchronized: Boolean) {
        synchronizedSource.postValue(isSynchronized)
    }

    /**
     * Signal carries no data; only the emission triggers the dialog.
     */
    fun showConfirmationDialog() {
        confirmationDialogSource.postValue(Signal)
    }

    fun showLoading(visible: Boolean) {
        loadingSource.postValue(visible)
    }

    fun showShareDialog() {
        shareDialogSource.postValue(Signal)
    }

    fun copyToClipboard(value: Pair<String, String?>?) {
        clipboardCopySource.postValue(PrimitiveWrapper.of(value))
    }

    /**
     * The view must also be a LifecycleOwner: the cast throws otherwise, and every observer is
     * registered against that owner.
     */
    override fun bind(view: SumUpView) {
        super.bind(view)

        with(view as LifecycleOwner) {
            focusSource.observe(this) { view.allowFocus(it) }
            activitySource.observe(this) { view.showActivity(it) }
            // first is the title and second the modelId, as packed by showProgramName.
            programInfoSource.observe(this) { view.showProgramName(it.first, it.second) }
            simpleSessionInfoSource.observe(this) { view.showSimpleSessionName(it.first, it.second) }
            synchronizedSource.observe(this) { view.showSynchronizedState(it) }
            confirmationDialogSource.observe(this) { view.showConfirmationDialog() }
            loadingSource.observe(this) { view.showLoading(it) }
            shareDialogSource.observe(this) { view.showShareDialog() }
            clipboardCopySource.observe(this) { view.copyToClipboard(it.value) }
        }
    }
}
