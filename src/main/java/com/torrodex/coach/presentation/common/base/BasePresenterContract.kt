package com.torrodex.coach.presentation.common.base

/**
 * What a view model tells its presenter: the view model got a view ([attachView]), and it is
 * cleared ([onPresenterDestroy]). The presenter hears [onPresenterCreated] once, on the first
 * attach, and [onViewModelAttached] on each.
 */
interface BasePresenterContract {
    fun attachView()
    fun onPresenterCreated()
    fun onViewModelAttached()
    fun onPresenterDestroy()
}
