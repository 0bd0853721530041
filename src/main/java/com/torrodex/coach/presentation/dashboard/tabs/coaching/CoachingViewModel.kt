/*
 * Holds the requested page index and passes it to the bound view's showPage.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class CoachingViewModel : BaseViewModel<CoachingView, CoachingPresenter>() {

    private val pageSource = lastEventOf<Int>()

    fun showPage(pageIndex: Int) = pageSource.postValue(pageIndex)

    override fun bind(view: CoachingView) {
        super.bind(view)
        // The view must be a LifecycleOwner or the cast throws, and delivery follows that view's
        // lifecycle.
        pageSource.observe(view as LifecycleOwner, view::showPage)
    }

}
