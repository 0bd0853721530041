/*
 * Checks whether device location is enabled through the GPS gateway, either by blocking or
 * asynchronously with a callback on the main scheduler. init must run first, because the
 * asynchronous path uses the view model, error handler and subscription container that init
 * supplies. Its subscriptions are added to that caller-owned container.
 */
package com.torrodex.coach.presentation.common.delegates.location

import com.torrodex.coach.domain.activity.preprocessing.GpsSensorPreProcessingGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class LocationPresenterDelegate @Inject constructor(
    private val schedulers: SchedulersWrapper,
    private val gpsGateway: GpsSensorPreProcessingGatewayApi
) {

    private lateinit var errorHandler: ErrorPresentationHandler
    private lateinit var lifecycleTracker: CompositeDisposable
    private lateinit var viewModel: LocationViewModel

    fun init(subscriptions: CompositeDisposable,
             errorHandler: ErrorPresentationHandler,
             viewModel: LocationViewModel) {

        this.lifecycleTracker = subscriptions
        this.errorHandler = errorHandler
        this.viewModel = viewModel
    }

    /**
     * This blocks the calling thread until the gateway's check emits, and rethrows the check's
     * error if it fails.
     */
    fun isLocationEnabled(): Boolean = gpsGateway.checkLocationEnabled().blockingGet()

    /**
     * Runs onSuccess when location is on, and otherwise asks the view model to request it.
     * Failures go to the error handler.
     */
    fun checkLocationSensor(onSuccess: () -> Unit) {
        gpsGateway.checkLocationEnabled()
                .observeOn(schedulers.main)
                .subscribe(
                        { if (it) onSuccess()
                        else viewModel.requestLocation() },
                        { errorHandler.unexpected(it, "openScanning.checkBluetooth() failed") }
                )
                .unsubscribeOnDestroy()
    }

    /**
     * Registers the subscription in the caller's container, so that disposing the container
     * cancels a pending check.
     */
    private fun Disposable.unsubscribeOnDestroy() = apply { lifecycleTracker.plusAssign(this) }
}
