package com.torrodex.coach.articles.userheight

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.state.StateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.valuepicker.ValuePickerCoordinator
import com.torrodex.coach.articles.valuepicker.ValuePickerPresenter

/**
 * Only passes its dependencies on to ValuePickerCoordinator and adds no state.
 */
class UserHeightPresenter(
    userProfileEntry: UserProfileCache,
    viewModel: ValuePickerPresenter,
    schedulers: SchedulersWrapper,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager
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
     * Both are no-ops, so nothing is requested or stored.
     */
    override fun requestCurrentValue() = Unit

    override fun saveValue(value: Float) = Unit
    /**
     * Every override below is built from a Throwable saying the method shouldn't be called; no
     * real bound, value or save request is ever produced here.
     */
    override fun createSaveRequest(value: Float) = b.B(Throwable("Method shouldn't be called"))

    override fun getLowBound() = b0.z<Int>(Throwable("Method shouldn't be called"))
    override fun getHighBound() = b0.z<Int>(Throwable("Method shouldn't be called"))
    override fun getCurrentValue() = b0.z<Float>(Throwable("Method shouldn't be called"))
}
