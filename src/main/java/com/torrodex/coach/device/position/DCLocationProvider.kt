/*
 * Implements LocationProviderApi on Android. It owns a state subject and a location subject, hands
 * both to LocationStatusHelper and LocationObserver, and exposes them as latest-only Flowables.
 * start and stop are posted to the main scheduler and guarded by an atomic flag, so repeated calls
 * do nothing. The helpers are started or stopped only on a real transition. Each start resets both
 * subjects first, so listeners never see a previous session's state or location.
 */
package com.torrodex.coach.device.position

import android.content.Context
import android.location.LocationManager

import com.torrodex.coach.device.position.helper.status.LocationStatusHelper
import com.torrodex.coach.device.position.helper.values.LocationObserver
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi
import com.torrodex.coach.domain.gateways.LocationProviderApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.ResultState

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import org.slf4j.Logger

class DCLocationProvider @Inject constructor(
        context: Context,
        gpxLoggingGatewayApi: GpxLoggingGatewayApi,
        private val schedulers: SchedulersWrapper) : LocationProviderApi {

    companion object {
        private val log: Logger by lazyLogger("LocationProviderApi")
    }

    /**
     * Changed only by compareAndSet inside main-scheduler tasks. For example, start, start, stop
     * runs the helpers' start once and their stop once.
     */
    private val started = AtomicBoolean(false)

    private val subscriptions = CompositeDisposable()

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Both subjects have defaults, so a new listener receives an initial state and an empty
     * location at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(ResultState.initialState())
    private val locationSubject = BehaviorSubject.createDefault<PrimitiveWrapper<DCLocation>>(PrimitiveWrapper.empty())

    private val statusObserver: LocationStatusHelper
    private val locationObserver: LocationObserver

    /**
     * Both helpers are built once and reused across every start/stop cycle; they write straight
     * into the shared subjects.
     */
    init {
        statusObserver =
                LocationStatusHelper.createHelper(
                        locationManager,
                        stateSubject,
                        log)

        locationObserver =
                LocationObserver.createHelper(context,
                        stateSubject,
                        locationSubject,
                        gpxLoggingGatewayApi,
                        log)
    }

    override fun listenStates(): Flowable<ResultState> {
        // Suppresses consecutive equal states, for example several identical states pushed by the
        // helpers.
        return stateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    override fun listenLocations(): Flowable<PrimitiveWrapper<DCLocation>> {
        return locationSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun start() {
        // Returns at once; the work runs later on the main scheduler, in the order that start and
        // stop were queued.
        schedulers.main.scheduleDirect {
            if (started.compareAndSet(false, true)) {
                log.debug("start")
                reset()

                statusObserver.start()

                locationObserver.start()
            }
        }
    }

    override fun stop() {
        schedulers.main.scheduleDirect {
            // A stop with no matching start finds the flag false and does nothing.
            if (started.compareAndSet(true, false)) {
                log.debug("stop")
                statusObserver.stop()
                locationObserver.stop()
                subscriptions.clear()
            }
        }
    }

    private fun reset() {
        log.trace("reset()")
        // The state is reset before the location, so a listener never sees an empty location
        // paired with an old state.
        stateSubject.onNext(ResultState.initialState())
        locationSubject.onNext(PrimitiveWrapper.empty())
    }
}
