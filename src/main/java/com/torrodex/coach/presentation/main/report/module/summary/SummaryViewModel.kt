/*
 * Keeps the latest summary in LiveData, so a view that binds later still receives it.
 */
package com.torrodex.coach.presentation.main.report.module.summary

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

class SummaryViewModel : BaseViewModel<SummaryView, SummaryPresenter>() {

    private val summarySource: LiveDataWrapper<DCMeasureBundle> = lastEventOf()

    fun showSummary(summary: DCMeasureBundle) {
        // postValue allows the presenter to call this from any thread.
        summarySource.postValue(summary)
    }

    override fun bind(view: SummaryView) {
        super.bind(view)
        // The view must be a LifecycleOwner, since updates stop with its lifecycle.
        summarySource.observe(view as LifecycleOwner) { view.showSummary(it) }
    }
}
