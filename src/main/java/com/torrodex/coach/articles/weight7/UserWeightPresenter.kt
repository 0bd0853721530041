/*
 * Weight coordinator on the shared value-picker base. Injection supplies the profile cache,
 * schedulers, routing, error handling, navigation and state manager, which are passed straight to
 * the parent. The bounds, the current value and the save request all return streams that fail with
 * an error once subscribed. Confirm and save are empty.
 */
package com.torrodex.coach.articles.weight7

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.valuepicker.ValuePickerCoordinator
import com.torrodex.coach.articles.valuepicker.ValuePickerPresenter
import javax.inject.Inject

class UserWeightPresenter @Inject constructor(
    userProfileEntry: UserProfileCache,
    viewModel: ValuePickerPresenter,
    schedulers: SchedulersWrapper,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ValuePickerCoordinator(
    viewModel,
    schedulers,
    userProfileEntry,
    tabRouterProvider,
    errorHandler,
    navigationManager,
    stateManager
) {
    /**
     * Each read builds a new failing Single, so the error appears only when something subscribes.
     */
    override val lowBound: Single<Int>
        get() = Single.error(Throwable("Method shouldn't be called"))

    override val highBound: Single<Int>
        get() = Single.error(Throwable("Method shouldn't be called"))

    override fun requestCurrentValue(): Single<Float> = Single.error(Throwable("Method shouldn't be called"))

    /**
     * Empty override, so a confirm click leads to no save here.
     */
    override fun onConfirmClicked() {}

    override fun saveValues(valuePickerResultBO: Float) {}

    /**
     * Fails on subscribe, so anything chaining on it gets the error instead of completion.
     */
    override fun createSaveRequest(value: Float): Completable = Completable.error(Throwable("Method shouldn't be called"))
}
