/*
 * Drives the live map screen by starting five Rx subscriptions when the presenter is created, each
 * pushing updates into the view model on the main scheduler. These cover the sport marker, the
 * user's position, the location state, the activity route and, in developer mode only, a raw debug
 * route. The activity route first loads and simplifies the stored activity locations off the main
 * thread. It then appends each live location. Every subscription is tied to the presenter's
 * lifetime through unsubscribeOnDestroy, and the marker loader's resources are released on
 * destroy.
 */
package com.torrodex.coach.presentation.dashboard.map

import com.torrodex.coach.domain.boundaries.LiveLocationSource
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor
import com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor
import com.torrodex.coach.domain.utils.DouglasPeuckerSimplifier
import com.torrodex.coach.presentation.common.MarkerHelper
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.toLatLng
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.presentation.dashboard.map.helper.LiveMapRouteData
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.xmsadapter.services.map.LatLng
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LiveMapPresenter @Inject constructor(
    private val config: BuildConfiguration,
    private val viewModel: LiveMapViewModel,
    private val dashboardActivityProcessingProvider: DashboardActivityProcessingInteractor,
    private val liveMapInteractor: DashboardLiveMapInteractor,
    private val dashboardToolbarMainBus: DashboardToolbarMainBus,
    private val liveLocationSource: LiveLocationSource,
    private val schedulers: SchedulersWrapper,
    private val markerLoader: MarkerHelper.Loader,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Only filled in developer mode; the same growing list instance is handed to the view model on
     * every update.
     */
    private val rawRoute: ArrayList<LatLng> = arrayListOf()
    /**
     * Seeded with the simplified saved points, then extended one live point at a time; the view
     * model receives whatever addPoint returns.
     */
    private val liveRoute: LiveMapRouteData = LiveMapRouteData()

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        listenSelectedSport()
        listenUserLocation()
        listenActivityLocations()
        listenLocationState()
        listenDebugLocations()

        // Keeps the toolbar's landscape button hidden while this map is shown.
        dashboardToolbarMainBus.changeLandscapeButtonVisibility(false)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Runs after the base teardown, so marker resources outlive the presenter's own cleanup.
        markerLoader.releaseResources()
    }

    /**
     * Activity live data (locations), waits for live data to obtain compatible DCActivity
     */
    private fun listenActivityLocations() =
        savedLocations()
            .doOnSuccess { newPoints ->
                liveRoute.clear()
                // Clearing first means the route holds only the freshly loaded history before any
                // live point is added.
                liveRoute.addPoints(newPoints)
            }
            .flatMapPublisher {
                // The live source is subscribed only after the saved points succeed, so live
                // points always follow the history. If loading fails, no live updates arrive and
                // the error goes to the handler.
                liveLocationSource.listen()
            }
            .map { location -> location.toLatLng() }
            .observeOn(schedulers.main)
            .subscribe({ point ->
                val updatedRoute = liveRoute.addPoint(point)
                // Each live point triggers a full route update to the view model, not just the new
                // point.
                viewModel.changeRoute(updatedRoute)
            }, { e ->
                errorHandler.unexpected(e, "listenActivityLocations()")
            })
            .unsubscribeOnDestroy()

    /**
     * Each selected sport is turned into a marker by an asynchronous load; one failed load ends
     * this stream.
     */
    private fun listenSelectedSport() =
        liveMapInteractor.observeSelectedSport()
            .flatMapSingle { sport -> markerLoader.createLiveMapMarker(sport) }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.changeSport(it)
            }, { e ->
                errorHandler.unexpected(e, "listenSelectedSport()")
            })
            .unsubscribeOnDestroy()

    private fun listenUserLocation() =
        liveMapInteractor.observeRawLocations()
            .map { it.toLatLng() }
            .observeOn(schedulers.main)
            .subscribe({ point ->
                viewModel.changePosition(point)
            }, { e ->
                errorHandler.unexpected(e, "listenUserLocation()")
            })
            .unsubscribeOnDestroy()

    private fun listenLocationState() =
        liveMapInteractor.observeLocationState()
            .observeOn(schedulers.main)
            .subscribe({ state ->
                viewModel.changeState(state)
            }, { e ->
                errorHandler.unexpected(e, "listenLocationState")
            }).unsubscribeOnDestroy()

    private fun listenDebugLocations(): Disposable =
        if (config.type.isDeveloperMode)
            /**
             * throttleLast keeps only the latest location in each one-second window, so the debug
             * route gains at most one point per second.
             */
            liveMapInteractor.observeRawLocations()
                .throttleLast(1, TimeUnit.SECONDS)
                .map { it.toLatLng() }
                .observeOn(schedulers.main)
                .subscribe({ point ->
                    rawRoute.add(point)
                    viewModel.changeDebugRoute(rawRoute)
                }, { e -> errorHandler.handle(e, "listenDebugLocations") }).unsubscribeOnDestroy()
        else {
            // Outside developer mode an already-empty disposable keeps the return type without
            // subscribing.
            Disposables.empty()
        }

    /**
     * Waiting for the activity runs on the async scheduler, while location extraction and
     * simplification run on computation, keeping the main thread free.
     */
    private fun savedLocations(): Single<List<LatLng>> =
        dashboardActivityProcessingProvider.waitForActivity()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.computation)
            .map { dcActivity -> dcActivity.extractLocations() }

    private fun DCActivity.extractLocations(): List<LatLng> {
        val segments = this.segmentList
        log.trace("${segments.size} segments")
        // Segments are concatenated in order into one list, so the last point of one segment is
        // joined directly to the first of the next.
        val locations: List<DCLocation> = segments.flatMap { it.locationList }
        log.trace("${locations.size} locations")
        // Simplification drops points that add little to the path's shape, reducing what the map
        // must draw.
        val rdpLocations = DouglasPeuckerSimplifier.simplifyLocations(locations)
        log.trace("${rdpLocations.size} simplified locations")
        return rdpLocations.map { it.toLatLng() }
    }
}
