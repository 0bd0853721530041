/*
 * Checks whether location is enabled through the GPS gateway, then either runs a success callback
 * or asks the view model to show the disabled state. attach must run before checkLocationSensor,
 * because the lateinit tracker, error handler and view model are read there. Results are observed
 * on the main scheduler. Each subscription is added to the caller's composite, so disposing that
 * composite cancels any pending check.
 */
package com.torrodex.coach.articles.location5

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.preprocessing.GpsGate
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

class LocationChecker(
    private val schedulers: SchedulersWrapper,
    private val gpsGateway: GpsGate
) {
    private lateinit var lifecycleTracker: CompositeDisposable
    private lateinit var errorHandler: ErrorPresentationHandler
    private lateinit var viewModel: LocationViewModel

    /**
     * Routes the boolean result: true calls onSuccess, and false goes to the checker's view model.
     */
    private class LocationEnabledHandler(private val onSuccess: () -> Unit, private val checker: LocationChecker) {

        fun onLocationChecked(locationEnabled: Boolean) {
            when {
                locationEnabled -> onSuccess()
                else -> {
                    checker.viewModel.showLocationDisabled()
                }
            }
        }
    }

    fun checkLocationSensor(onSuccess: () -> Unit) {
        gpsGateway.checkLocationEnabled()
            .observeOn(schedulers.main)
            .subscribe(
                LocationEnabledHandler(onSuccess, this)::onLocationChecked,
                { errorHandler.reportUnexpected(it, "openScanning.checkBluetooth() failed") }
            )
            .addToSubscriptions()
    }


    private fun Disposable.addToSubscriptions(): Disposable {
        lifecycleTracker += this
        return this
    }

    fun attach(subscriptions: CompositeDisposable, errorHandler: ErrorPresentationHandler, viewModel: LocationViewModel) {
        this.lifecycleTracker = subscriptions
        this.errorHandler = errorHandler
        this.viewModel = viewModel
    }

    /**
     * Blocks the calling thread until the gateway's check emits its result.
     */
    fun isLocationEnabled(): Boolean = gpsGateway.checkLocationEnabled().blockingGet()
}
