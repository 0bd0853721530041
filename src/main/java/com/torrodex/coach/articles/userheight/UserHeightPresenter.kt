/*
 * Adapts the shared value-picker coordinator for height by passing every constructor collaborator
 * straight to it and stubbing out its value operations. Requesting and saving a value do nothing,
 * while the save request, both bounds and the current value return streams that fail at once with
 * the same fixed message.
 */
package com.torrodex.coach.articles.userheight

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

class UserHeightPresenter(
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
     * Returns Unit without fetching anything, so no current value is loaded here.
     */
    override fun requestCurrentValue() = Unit

    override fun saveValue(value: Float) = Unit
    /**
     * Completable.error delivers the throwable to each subscriber and performs no save work.
     */
    override fun createSaveRequest(value: Float) = Completable.error(Throwable("Method shouldn't be called"))

    /**
     * Each bound is a Single that errors on subscribe, so no range value is ever emitted.
     */
    override fun getLowBound() = Single.error<Int>(Throwable("Method shouldn't be called"))
    override fun getHighBound() = Single.error<Int>(Throwable("Method shouldn't be called"))
    override fun getCurrentValue() = Single.error<Float>(Throwable("Method shouldn't be called"))
}
