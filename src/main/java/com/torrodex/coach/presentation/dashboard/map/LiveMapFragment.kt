/*
 * Shows a live map: once the asynchronously loaded map arrives, the presenter is attached and the
 * view model bound, and presenter callbacks then push the route, debug route, sport marker, user
 * position and trust state into the fragment. Route points go to two styled routes, and the
 * current map type decides which one is drawn while the other is cleared. Route emptiness and
 * trust flags are handed to a state helper that calls back showPlaceholder and showOverlay. The
 * user marker is rebuilt when its options change and otherwise only moved.
 */
package com.torrodex.coach.presentation.dashboard.map

import toothpick.Scope
import android.os.Bundle
import android.view.View
import com.torrodex.coach.presentation.common.AbsMapContainerFragment
import com.torrodex.coach.presentation.dashboard.map.helper.LiveMapRoute
import com.torrodex.coach.presentation.dashboard.map.helper.LiveMapRouteOptions
import com.torrodex.coach.presentation.dashboard.map.helper.LiveMapStateHelper
import com.torrodex.coach.presentation.di.module.LiveMapModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.model.MapType
import com.torrodex.coach.xmsadapter.services.map.CameraUpdateFactory
import com.torrodex.coach.xmsadapter.services.map.CommonMap
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.Marker
import com.torrodex.coach.xmsadapter.services.map.MarkerOptions
import javax.inject.Inject
import kotlin.properties.Delegates.observable

class LiveMapFragment : CommonMapFragment<LiveMapView, LiveMapPresenter>(), LiveMapView {

    @Inject
    lateinit var viewModel: LiveMapViewModel

    private val overlayState by lazy { LiveMapStateHelper(this::showPlaceholder, this::showOverlay) }
    private val options by lazy { LiveMapRouteOptions(requireContext(), mapResolver) }
    private val debugRoute by lazy { LiveMapRoute(options.debug) { commonMap } }
    private val blackRoute by lazy { LiveMapRoute(options.sketch) { commonMap } }
    private val orangeRoute by lazy { LiveMapRoute(options.relief) { commonMap } }

    private var userMarker: Marker? = null
    /**
     * New options from showSport rebuild the marker at its current position; with no marker yet,
     * nothing appears until showPosition supplies a point.
     */
    private var userMarkerOptions: MarkerOptions? by observable(null) { _, _, _ ->
        redrawUserMarker()
    }

    private var type: MapType by observable(MapType.NORMAL) { _, _, _ ->
        drawPath()
    }

    /**
     * A non-null map triggers tryAttachPresenter, so the map exists before the presenter can draw
     * on it.
     */
    internal var commonMap: CommonMap? by observable(null, { _, _, new ->
        if (new != null) tryAttachPresenter()
    })
        private set

    /**
     * The commonMap check keeps binding from happening before the map is ready; attachView runs
     * before doBind.
     */
    override val attachViewModel: () -> Unit = {
        if (commonMap != null) {
            presenter.attachView()
            viewModel.doBind(this)
        }
    }

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("live map screen scope")

    override val scopeModules get() = listOf(LiveMapModule(viewModelOf(LiveMapViewModel::class.java)))

    override fun provideViewModel() = viewModel

    override fun initPresenter() = scope.getInstance(LiveMapPresenter::class.java)

    override fun onMapTypeSelected(type: MapType) {
        commonMap?.setMapType(type.value)
        this.type = type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            mapBlurOverlay.changeVisibility(!isReadOnly)
            mapTintOverlay.changeVisibility(!isReadOnly)
            // The tint overlay consumes all touches so the map below can't be moved
            mapTintOverlay.setOnTouchListener { _, _ -> true }
        }
        // Storing the map fires the commonMap observer above, which tries to attach the presenter.
        getMapAsync { commonMap = it }
        overlayState.apply()
    }

    override fun onCenterOnUserChanged(enabled: Boolean) {
        super.onCenterOnUserChanged(enabled)
        // Enabling centering moves the camera at once only if a marker already exists; otherwise
        // the next showPosition centers it.
        userMarker?.takeIf { enabled }
            ?.position
            ?.let { commonMap?.animateCamera(of(it)) }
    }

    override fun showSport(sport: MarkerOptions) {
        userMarkerOptions = sport
    }

    override fun showRoute(path: MutableList<LatLng>) {
        // The overlay helper is told whether there are any locations, so an empty path counts as
        // having none.
        overlayState.hasLocations = path.isNotEmpty()
        blackRoute.apply { setPath(path) }
        orangeRoute.apply { setPath(path) }
        drawPath()
    }

    override fun showDebugRoute(path: MutableList<LatLng>) {
        // The debug route is drawn regardless of the map type, unlike the two styled routes.
        debugRoute.apply {
            setPath(path)
            draw()
        }
    }

    override fun showState(enabled: Boolean) {
        overlayState.canTrust = enabled
    }

    override fun showPosition(point: LatLng) {
        commonMap
            ?.takeIf { isCenteredOnUser }
            ?.animateCamera(of(point))
        // The first position creates the marker if options are known; without options
        // redrawUserMarker adds nothing, the marker stays null and setPosition is skipped.
        if (userMarker == null) redrawUserMarker(point)
        userMarker?.setPosition(point)
    }

    // Draws the route style that fits the current map type and clears the other one
    internal fun drawPath() = when (type) {
        // The pair's first route is drawn and its second cleared, so NORMAL shows blackRoute and
        // hides orangeRoute, while HYBRID and SATELLITE do the reverse.
        MapType.NORMAL -> blackRoute to orangeRoute
        MapType.HYBRID, MapType.SATELLITE -> orangeRoute to blackRoute
    }.run {
        first.draw()
        second.clear()
    }

    internal fun showOverlay(visible: Boolean) {
        // In read-only mode both overlays stay hidden, as onViewCreated left them.
        if (isReadOnly) return
        binding.mapTintOverlay
            .changeVisibility(visible)
    }

    internal fun showPlaceholder(visible: Boolean) {
        if (isReadOnly) return
        binding.mapBlurOverlay
            .changeVisibility(visible)
    }

    /**
     * The marker is removed and re-added rather than edited; the position comes from the argument
     * or else the existing marker, and if neither exists no marker is made.
     */
    private fun redrawUserMarker(location: LatLng? = null) {
        userMarkerOptions?.let { markerOptions ->
            (location ?: userMarker?.position)?.let { position ->
                markerOptions.position(position)
                userMarker?.remove()
                userMarker = commonMap?.addMarker(markerOptions)
            }
        }
    }

    /**
     * Zooms to USER_SCALE, 17, unless a zoom is given.
     */
    private fun of(position: LatLng, zoom: Float = USER_SCALE) =
        CameraUpdateFactory.newLatLngZoom(position, zoom)

    companion object {
        fun newInstance(isReadOnly: Boolean = false, customMapHeight: Boolean = false) =
            LiveMapFragment()
                .withArgs {
                    readOnly = isReadOnly
                    // customMapHeight is stored under the embeddedMapMode argument.
                    embeddedMapMode = customMapHeight
                }

        private const val USER_SCALE = 17F
    }
}
