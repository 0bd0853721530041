/*
 * Feeds a live map view model from several reactive streams about the current session and
 * activity. When the presenter is created, it subscribes to sport events (turned into markers),
 * position updates, a session flag for the map state and the activity route, each delivered on the
 * main scheduler. The route starts from the stored activity's segments, flattened and simplified,
 * then grows with each live location through a shared point store. Every subscription made is
 * passed to addToDisposables, and debug builds also collect sampled raw positions into a separate
 * list.
 */
package com.torrodex.coach.articles.fragment10

import com.torrodex.coach.articles.activity.ActivityData
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity.LocationData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.domain.boundaries.LiveLocationSource
import com.torrodex.coach.articles.dashboard10.DashboardInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.glide.MarkerFactory
import com.torrodex.coach.articles.glide.toLatLng
import com.torrodex.coach.articles.interactors.SessionStateProvider
import com.torrodex.coach.articles.map.LatLng
import com.torrodex.coach.articles.mvp.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.route.RoutePointStore
import io.reactivex.Single
import com.torrodex.coach.articles.tracking.RouteSimplifier
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import java.util.concurrent.TimeUnit

/**
 * Presenter of the live map: follows the selected sport, the user position,
 * the location state and the route of the current activity.
 */
class LiveMapPresenter(
    private val config: BuildConfiguration,
    private val viewModel: MapPresenter,
    private val dashboardActivityProcessingProvider: DashboardInteractor,
    private val liveMapInteractor: SessionStateProvider,
    private val dashboardToolbarMainBus: LandscapeButtonVisibility,
    private val liveLocationSource: LiveLocationSource,
    private val schedulers: SchedulersWrapper,
    private val markerLoader: MarkerFactory.SportMarkerLoader,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Debug-only route points, only ever appended to, one per sampled second, for the presenter's
     * lifetime.
     */
    private val points = ArrayList<LatLng>()
    /**
     * Activity route: reset to the saved points, then extended by each live location.
     */
    private val pointBuffer = RoutePointStore()

    init {
        // Runs at construction, so the handler is bound to the view model before any subscription
        // can report to it.
        errorHandler.initialize(viewModel, logger)
    }

    // Only in debug configurations: draws the sampled raw locations as a separate route.
    private fun listenDebugLocations(): Disposable {
        // Non-debug builds subscribe to nothing and return an empty Disposable.
        return if (config.type.isDebug()) {
            // sample keeps only the latest location in each one-second window, so ten fixes within
            // one second add a single point.
            val locations = liveMapInteractor.observeSessionData()
                .sample(1, TimeUnit.SECONDS)
                .map { it.toLatLng() }
                .observeOn(schedulers.main)
            val disposable = locations.subscribe({
                points.add(it)
                viewModel.setDebugRoute(points)
            }) {
                errorHandler.handle(it, "listenDebugLocations")
            }
            addToDisposables(disposable)
        } else {
            Disposables.empty()
        }
    }

    private fun listenLocationState(): Disposable {
        val locationFlow = liveMapInteractor.observeSessionFlag()
            .observeOn(schedulers.main)
        val disposable = locationFlow.subscribe({ viewModel.changeState(it) }) {
            errorHandler.reportUnexpected(it, "listenLocationState")
        }
        return addToDisposables(disposable)
    }

    private fun listenSelectedSport(): Disposable {
        // flatMapSingle emits markers as their loads complete, which need not follow the order of
        // sport events.
        val selectedSport = liveMapInteractor.observeSessionEvents()
            .flatMapSingle { markerLoader.createLiveMapMarker(it) }
            .observeOn(schedulers.main)
        val disposable = selectedSport.subscribe({ viewModel.changeSport(it) }) {
            errorHandler.reportUnexpected(it, "listenSelectedSport()")
        }
        return addToDisposables(disposable)
    }

    private fun listenUserLocation(): Disposable {
        val userPosition = liveMapInteractor.observeSessionData()
            .map { it.toLatLng() }
            .observeOn(schedulers.main)
        val disposable = userPosition.subscribe({ viewModel.changePosition(it) }) {
            errorHandler.reportUnexpected(it, "listenUserLocation()")
        }
        return addToDisposables(disposable)
    }

    private fun savedLocations(): Single<List<LatLng>> {
        // Waits for the activity on the async scheduler; the segment conversion then runs on the
        // computation scheduler.
        val activity = dashboardActivityProcessingProvider.waitForInitialization()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.computation)
        return activity.map(this::convertSegments)
    }

    private fun convertSegments(activity: ActivityData): List<LatLng> {
        val segments = activity.segmentList
        logger.trace("${segments.size} segments")
        val locations = ArrayList<LocationData>()
        // Segments are concatenated in list order; segments with 100, 50 and 0 locations give 150
        // locations to simplify, and no segments give an empty list.
        for (segment in segments) {
            locations.addAll(segment.locationList)
        }
        logger.trace("${locations.size} locations")
        val simplifiedLocations = RouteSimplifier.simplify(locations)
        logger.trace("${simplifiedLocations.size} simplified locations")
        return simplifiedLocations.map { it.toLatLng() }
    }

    // Starts from the saved route of the activity, then appends each new live location.
    private fun listenActivityLocations(): Disposable {
        // The saved route replaces the buffer's contents before live locations are subscribed, so
        // live points come after the saved ones; nothing is drawn until the first live location
        // arrives, since only onNext calls setRoute.
        val locations = savedLocations().doOnSuccess {
            pointBuffer.clearPoints()
            pointBuffer.addPoints(it)
        }.flatMapPublisher { liveLocationSource.observeLocations() }
            .map { it.toLatLng() }
            .observeOn(schedulers.main)
        // The value returned by addPoint is passed straight to setRoute.
        val disposable = locations.subscribe({ viewModel.setRoute(pointBuffer.addPoint(it)) }) {
            errorHandler.reportUnexpected(it, "listenActivityLocations()")
        }
        return addToDisposables(disposable)
    }

    /**
     * Base setup runs first; the returned Disposables are ignored because each was already passed
     * to addToDisposables.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        listenSelectedSport()
        listenUserLocation()
        listenActivityLocations()
        listenLocationState()
        listenDebugLocations()
        // Set to false once, after all streams are subscribed.
        dashboardToolbarMainBus.emitVisibility(false)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The marker loader is cleared after the base teardown.
        markerLoader.clearGlide()
    }
}
