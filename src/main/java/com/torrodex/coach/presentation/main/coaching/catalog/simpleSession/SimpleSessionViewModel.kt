/*
 * Holds display state and one-off events for a simple session screen and hands them to a bound
 * view. Each show, update or request method posts one value into its own wrapper, and bind
 * subscribes the view so each posted value reaches the matching view method. Wrappers built with
 * lastEventOf carry ongoing state such as items, header, rating and progress. Those built with
 * singleEventOf carry one-off events such as errors, favorites changes and permission requests.
 * bind must receive a view that is also a LifecycleOwner.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal

/**
 * Besides its own display methods, it implements the Bluetooth and Location view-model interfaces,
 * and relays their request calls to the view through single-event sources like any other event.
 */
class SimpleSessionViewModel : BaseViewModel<SimpleSessionView, SimpleSessionPresenter>(), BluetoothViewModel, LocationViewModel {

    /**
     * Each field pairs with one method below and one subscription in bind; a new field needs both,
     * or its posted values never reach the view.
     */
    private val sessionItemsSource: LiveDataWrapper<List<SimpleSessionViewItem>> = lastEventOf()
    private val stateSource: LiveDataWrapper<SessionMediaLoadingEvent> = lastEventOf()
    private val headerSource: LiveDataWrapper<HeaderItem> = lastEventOf()
    private val articlesSource: LiveDataWrapper<AssociatedAdviceViewItem> = lastEventOf()
    private val ratingSource: LiveDataWrapper<DCReviewStats?> = lastEventOf()
    /**
     * Signal carries no data here: the observers in bind ignore the value and only call the view
     * method.
     */
    private val notFoundSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val permissionWarningSource: LiveDataWrapper<HrSensorAvailability?> = lastEventOf()
    private val bluetoothRequestState: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val locationRequestState: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val progressSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val toolbarMenuStateSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val errorMessageSource: SingleEventLiveDataWrapper<String> = singleEventOf()
    private val addedToFavoritesSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val removedFromFavoritesSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val notLoggedDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    override fun requestBluetooth() {
        bluetoothRequestState.postValue(Signal)
    }

    override fun requestLocation() {
        locationRequestState.postValue(Signal)
    }

    fun showItems(items: List<SimpleSessionViewItem>) {
        sessionItemsSource.postValue(items)
    }

    fun showButtonState(state: SessionMediaLoadingEvent) {
        stateSource.postValue(state)
    }

    fun showRating(rating: DCReviewStats?) {
        ratingSource.postValue(rating)
    }

    fun showHeader(header: HeaderItem) {
        headerSource.postValue(header)
    }

    fun updateArticles(adviceViewItem: AssociatedAdviceViewItem) {
        articlesSource.postValue(adviceViewItem)
    }

    fun showNotFound() {
        notFoundSource.postValue(Signal)
    }

    fun showHardwareWarning(type: HrSensorAvailability?) {
        permissionWarningSource.postValue(type)
    }

    fun showProgress(isLoading: Boolean) {
        progressSource.postValue(isLoading)
    }

    fun showToolbarMenuState(isFavorite: Boolean) {
        toolbarMenuStateSource.postValue(isFavorite)
    }

    fun showErrorMessage(message: String) {
        errorMessageSource.postValue(message)
    }

    fun showAddedToFavorites() {
        addedToFavoritesSource.postValue(Signal)
    }

    fun showRemovedFromFavorites() {
        removedFromFavoritesSource.postValue(Signal)
    }

    fun showNotLoggedDialog() {
        notLoggedDialogSource.postValue(Signal)
    }

    override fun bind(view: SimpleSessionView) {
        super.bind(view)
        // The cast throws ClassCastException if the view is not a LifecycleOwner, so every
        // SimpleSessionView bound here must also be one; all subscriptions below are registered
        // against that owner.
        val owner = view as LifecycleOwner
        // Because of the repeatLast call below, each new item list is followed by another
        // showRating call with the last rating, even when the rating has not changed.
        sessionItemsSource.observe(owner) {
            view.showItems(it)
            // the rating is re-delivered after the item list has been rebuilt
            ratingSource.repeatLast()
        }
        stateSource.observe(owner, view::showButtonState)
        headerSource.observe(owner, view::showHeader)
        articlesSource.observe(owner, view::updateArticles)
        // ratingSource and permissionWarningSource are the only sources whose value type is
        // nullable, and the only ones bound with observeUnsafe instead of observe.
        ratingSource.observeUnsafe(owner, view::showRating)
        notFoundSource.observe(owner) { view.showNotFound() }
        bluetoothRequestState.observe(owner) { view.requestBluetooth() }
        locationRequestState.observe(owner) { view.requestLocation() }
        permissionWarningSource.observeUnsafe(owner, view::showHardwareWarning)
        progressSource.observe(owner, view::showProgress)
        toolbarMenuStateSource.observe(owner, view::showToolbarMenuState)
        // Error text goes through a single-event source, unlike progress and toolbar menu state,
        // which are last-value sources.
        errorMessageSource.observe(owner, view::showErrorMessage)
        addedToFavoritesSource.observe(owner) { view.showAddedToFavorites() }
        removedFromFavoritesSource.observe(owner) { view.showRemovedFromFavorites() }
        notLoggedDialogSource.observe(owner) { view.showNotLoggedDialog() }
    }
}
