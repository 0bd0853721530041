/*
 * Defines the screen contract that a presenter drives for a simple session. It adds to the base,
 * Bluetooth and location views: rating, favorite state, media button state, header and list
 * content, errors, login prompt, progress and toolbar state.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView

interface SimpleSessionView : BaseView, BluetoothView, LocationView {

    fun showRating(stats: DCReviewStats?)

    fun showAddedToFavorites()
    fun showRemovedFromFavorites()

    fun showButtonState(state: SessionMediaLoadingEvent)

    fun showHeader(header: HeaderItem)
    fun showItems(items: List<SimpleSessionViewItem>)

    fun showNotFound()

    fun showHardwareWarning(type: HrSensorAvailability?)

    fun showErrorMessage(message: String)

    fun showNotLoggedDialog()

    /**
     * Takes the same row type that SimpleSessionAdapter.updateArticles swaps into the list.
     */
    fun updateArticles(adviceViewItem: AssociatedAdviceViewItem)
    fun showProgress(isLoading: Boolean)

    fun showToolbarMenuState(isFavorite: Boolean)
}
