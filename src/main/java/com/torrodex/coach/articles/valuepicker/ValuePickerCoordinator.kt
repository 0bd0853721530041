/*
 * Loads a current value with its low and high bounds, hands them to the view presenter, and saves
 * each newly picked value before closing the picker. Subclasses supply the three reads and the
 * save request. When the presenter is created, requestCurrentValue combines the reads and delivers
 * the result on the main scheduler. Every assignment to valuePicked calls saveValues, and a
 * successful save runs onFinish, which by default saves the cached user and pops the tab router.
 * Each subscription is added to the inherited disposables.
 */
package com.torrodex.coach.articles.valuepicker

import com.torrodex.coach.articles.common.AdviceType
import com.torrodex.coach.articles.combining.CacheCombiner
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.model.pages.AdvicePage
import kotlin.properties.Delegates

abstract class ValuePickerCoordinator(
    protected val viewModel: ValuePickerPresenter,
    private val schedulers: SchedulersWrapper,
    private val userProfileEntry: UserProfileCache,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * The router is read from the provider once, at construction, and used for every later page
     * change and pop.
     */
    val tabRouter: TaggedNavigator = tabRouterProvider.router

    // Every newly picked value is saved right away
    var valuePicked: Float by Delegates.observable(-1f) { _, _, newValue ->
        saveValues(newValue)
    }

    init {
        // This runs at construction, before onPresenterCreated starts the first request, so the
        // handler is attached before any error can be reported.
        errorHandler.attach(viewModel, logger)
    }

    protected abstract fun getCurrentValue(): Single<Float>

    protected abstract fun getHighBound(): Single<Int>

    protected abstract fun getLowBound(): Single<Int>

    protected abstract fun createSaveRequest(value: Float): Completable

    protected open fun onFinish() {
        finishPicker()
    }

    fun openCardioAdvice() {
        tabRouter.showPage(AdvicePage(AdviceType.ADVICE_CARDIO.text))
    }

    open fun requestCurrentValue() {
        // The combined result is ordered as current value, low bound, high bound, which matches
        // the argument order of emitValue.
        CacheCombiner.combine(getCurrentValue(), getLowBound(), getHighBound())
            .observeOn(schedulers.main())
            .subscribe(
                { viewModel.emitValue(it.first, it.second, it.third) },
                { errorHandler.reportUnexpected(it, "requestCurrentValue()") }
            )
            .also { addToDisposables(it) }
    }

    open fun saveValues(value: Float) {
        createSaveRequest(value)
            .observeOn(schedulers.main())
            .subscribe(
                { onFinish() },
                {
                    // The logged text shows the last value assigned to valuePicked, not
                    // necessarily the value argument. The retry action posts "Can't save values"
                    // to the view.
                    errorHandler.handle(it, "saveValues($valuePicked)") { builder ->
                        builder.setOnRetry { viewModel.emitError("Can't save values") }
                    }
                }
            )
            .also { addToDisposables(it) }
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The value and its bounds are requested as soon as the presenter exists.
        requestCurrentValue()
    }

    override fun navigateBack() {
        tabRouter.pop()
    }

    open fun finishPicker() {
        // The cached user is saved before navigating back.
        userProfileEntry.saveCachedUser()
        navigateBack()
    }

    companion object
}
