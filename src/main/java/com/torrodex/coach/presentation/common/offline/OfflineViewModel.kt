package com.torrodex.coach.presentation.common.offline

/**
 * The view model side of [OfflineView]: presenters post the indicator's state here.
 */
interface OfflineViewModel {
    fun showOfflineIndicator(visible: Boolean)
}
