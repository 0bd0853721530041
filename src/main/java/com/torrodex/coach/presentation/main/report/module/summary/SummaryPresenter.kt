/*
 * Loads one activity and passes its summary bundle to the view model. Errors go to the shared
 * error handler, which is tied to the view model at construction. The subscription starts when the
 * presenter is created and is disposed on destroy. Results are observed on the main scheduler.
 */
package com.torrodex.coach.presentation.main.report.module.summary

import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class SummaryPresenter @Inject constructor(
        @ActivityId private val activityId: String,
        private val viewModel: SummaryViewModel,
        private val singleActivityProvider: SingleActivityProvider,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // The error handler is linked to this view model before any subscription can report an
        // error.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // The subscription sends every summary the provider emits for this id to the view model,
        // not just the first.
        singleActivityProvider.observeActivity(activityId)
                .observeOn(schedulers.main)
                .subscribe({ activity ->
                    viewModel.showSummary(activity.summary)
                }, { error ->
                    errorHandler.handle(error, "fetchActivity")
                })
                .unsubscribeOnDestroy()
    }

    /**
     * This presenter reports that it has no effect on appearance.
     */
    override val hasImpactOnAppearance: Boolean
        get() = false
}
