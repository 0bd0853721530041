/*
 * Shows a live map with a single position marker, two route polylines and blur and tint overlays,
 * all driven by presenter callbacks. The map arrives asynchronously after the view is created, and
 * storing it triggers binding of the presenter and view model. Route points go to two polyline
 * controllers that read the map lazily. A toggles helper decides when the overlays show, and the
 * overlays are left alone in read-only mode.
 */
package com.torrodex.coach.articles.fragment10

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.basemap.BaseMapFragment
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.map.CameraUpdateBuilder
import com.torrodex.coach.articles.map.CommonMap
import com.torrodex.coach.articles.map.DualLatLng
import com.torrodex.coach.articles.map.MarkerOptions
import com.torrodex.coach.articles.map.MarkerWrapper
import com.torrodex.coach.articles.model.MapType
import com.torrodex.coach.articles.route.RoutePolylineController
import com.torrodex.coach.articles.route.RouteStyles
import com.torrodex.coach.articles.route.RouteToggles
import javax.inject.Inject
import kotlin.properties.Delegates

class LiveMapFragment : HiltFragment<LiveMapView, LiveMapPresenter>(),
    LiveMapView {

    @Inject
    lateinit var liveMapPresenter: LiveMapPresenter

    override fun createPresenter(): LiveMapPresenter {
        return liveMapPresenter
    }

    private var activeRoute: MarkerWrapper? = null

    /**
     * Every assignment rebuilds the position marker with the new options at the marker's current
     * position, even if the value is equal.
     */
    private var userMarkerOptions: MarkerOptions? by Delegates.observable<MarkerOptions?>(null) { _, _, _ ->
        updateRoute()
    }

    /**
     * Any change redraws the markerLayer polyline after the platform map type switch.
     */
    private var type: MapType by Delegates.observable(MapType.NORMAL) { _, _, _ ->
        clearMarkers()
    }

    /**
     * Only a non-null map triggers binding.
     */
    private var commonMap: CommonMap? by Delegates.observable<CommonMap?>(null) { _, _, newValue ->
        if (newValue != null) {
            bindIfVisible()
        }
    }

    private val pathRenderer: RouteStyles by lazy {
        RouteStyles(requireContext(), mapResolver)
    }

    /**
     * setCanTrust, setHasLocations and updateViews feed this helper state, and it calls back to
     * show or hide the blur and tint views.
     */
    private val overlayController: RouteToggles by lazy {
        RouteToggles(
            this::showPlaceholder,
            this::showOverlay,
        )
    }

    private var readOnly = false

    override val isBindEnabled: Boolean
        get() = readOnly

    /**
     * The map is read through a lambda instead of being captured, so drawing uses whatever map is
     * current, including null before it is ready.
     */
    private val polylineLayer by lazy {
        RoutePolylineController(
            pathRenderer.secondaryPaint,
            getMap = { commonMap },
        )
    }

    private val markerLayer by lazy {
        RoutePolylineController(
            pathRenderer.primaryPaint,
            getMap = { commonMap },
        )
    }

    /**
     * Does nothing until the map exists, so the presenter never attaches to a view without a map.
     */
    override val bindAction: () -> Unit = {
        if (commonMap != null) {
            presenter.onAttach()
            viewModel.bindView(this)
        }
    }

    val viewModel: MapPresenter by viewModels()

    override val presenterHolder: MapPresenter
        get() = viewModel

    /**
     * Returning true consumes every touch on the tint overlay so gestures do not reach the map
     * beneath it.
     */
    private fun consumeTouch(@Suppress("UNUSED_PARAMETER") view: View, @Suppress("UNUSED_PARAMETER") event: MotionEvent) = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        // Overlays start visible only outside read-only mode.
        binding.mapBlurOverlay.setVisibleOrGone(isReadOnly == false)
        binding.mapTintOverlay.setVisibleOrGone(isReadOnly == false)
        binding.mapTintOverlay.setOnTouchListener(::consumeTouch)
        whenMapReady { commonMap = it }
        overlayController.updateViews()
    }

    override fun onCenteredOnUserChanged(isCentered: Boolean) {
        super.onCenteredOnUserChanged(isCentered)
        // Recentering moves the camera to the existing marker; with no marker yet, the camera
        // waits for the next showPosition.
        if (isCentered) {
            activeRoute?.position?.let { position ->
                commonMap?.animateCamera2(buildCameraUpdate(position))
            }
        }
    }

    override fun setCanTrust(canTrust: Boolean) {
        overlayController.setCanTrust(canTrust)
    }

    private fun showOverlay(show: Boolean) {
        if (isReadOnly) return
        requireBinding().mapTintOverlay.setVisibleOrGone(show)
    }

    private fun showPlaceholder(show: Boolean) {
        if (isReadOnly) return
        requireBinding().mapBlurOverlay.setVisibleOrGone(show)
    }

    override fun onSportSelected(type: MapType) {
        // reflect map type
        commonMap?.setMapType2(type.platformValue())
        // update map type
        this.type = type
    }

    override fun showPosition(position: DualLatLng) {
        if (isCenteredOnUser) {
            commonMap?.animateCamera2(buildCameraUpdate(position))
        }

        // The first position creates the marker only if options already came through
        // onSportChanged; otherwise activeRoute stays null and the next position tries again.
        if (activeRoute == null) {
            updateRoute(position)
        }

        activeRoute?.setPosition(position)
    }

    override fun showRoute(points: List<DualLatLng>) {
        polylineLayer.setPoints(points)

        polylineLayer.drawPolyline()
    }

    override fun onRouteLoaded(points: List<DualLatLng>) {
        // An empty point list reports no locations to the toggles helper.
        overlayController.setHasLocations(hasLocations = points.isNotEmpty())
        markerLayer.setPoints(points)

        clearMarkers()
    }

    override fun onSportChanged(sport: MarkerOptions) {
        userMarkerOptions = sport
    }

    private fun clearMarkers() {
        markerLayer.drawPolyline()
    }

    private fun updateRoute(position: DualLatLng? = null) {
        // Falls back to the existing marker's position, so an options change keeps the marker
        // where it was; with neither position there is nothing to place.
        val options = userMarkerOptions ?: return

        // no position yet
        val location = position ?: activeRoute?.position ?: return

        // use existing position if available
        options.position(location)

        // replace the previous marker
        activeRoute?.remove()
        // If the map is still null, the old marker is removed and activeRoute becomes null, so the
        // next showPosition recreates it.
        activeRoute = commonMap?.addMarker2(options)
    }

    @Suppress("SameParameterValue")
    private fun buildCameraUpdate(position: DualLatLng, zoom: Float = 17f) =
        CameraUpdateBuilder.newZoom(position, zoom)

    companion object Factory {
        // customMapHeight is stored as the embedded-mode argument, next to the read-only flag.
        fun create(
            isReadOnly: Boolean = false,
            customMapHeight: Boolean = false,
        ) = LiveMapFragment().withArgs {
            BaseMapFragment.setReadOnly(this, isReadOnly)
            BaseMapFragment.setEmbeddedMapMode(this, customMapHeight)
        }
    }
}
