/*
 * Shows a finished activity's route on a map, either embedded at a fixed height in a report or as
 * a full-screen copy stacked over it. The map arrives asynchronously, and assigning it to
 * commonMap triggers the presenter and view model attach. The view model then calls back into the
 * show and highlight methods. showPath stores the route's bounds for camera fitting and grows a
 * polyline with an ObjectAnimator, which calls setRouteIncreaseForward by name on each frame.
 * Turning on full screen in the embedded instance replaces the whole container with a new instance
 * that gets this instance's unique number and a snapshot of the sum-up state.
 */
package com.torrodex.coach.presentation.main.report.module.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.AbsMapContainerFragment.Companion.embeddedMapMode
import com.torrodex.coach.presentation.common.AbsMapContainerFragment.Companion.fullscreen
import com.torrodex.coach.presentation.common.AbsMapContainerFragment.Companion.readOnly
import com.torrodex.coach.presentation.common.toLatLng
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.dashboard.map.CommonMapFragment
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ReportMapModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.model.MapType
import com.torrodex.coach.xmsadapter.services.map.CameraUpdateFactory
import com.torrodex.coach.xmsadapter.services.map.CommonMap
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.LatLngBounds
import com.torrodex.coach.xmsadapter.services.map.Marker
import com.torrodex.coach.xmsadapter.services.map.Polyline
import com.torrodex.coach.xmsadapter.services.map.PolylineOptions
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import toothpick.Scope
import toothpick.Toothpick

class ReportMapFragment: CommonMapFragment<ReportMapView, ReportMapPresenter>(), ReportMapView, BackListener {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores uniqueNumberCache, so a recreated
         * fragment can restore it.
         */
        private const val UNIQUE_ID_STATE_KEY = "stats state id key"
        /**
         * Shared by every instance in the process; it starts at 1 so generated numbers pass the
         * greater-than-zero checks in getOrGenerateUniqueNumber.
         */
        private val counter = AtomicLong(1L)
        /**
         * Z-index layers: the route polyline sits below the start and end markers, which sit below
         * the highlight marker and path.
         */
        const val LAYER_PATH = 10f
        const val LAYER_POSITION = 20f
        const val LAYER_HIGHLIGHT = 30f
        /**
         * Length in milliseconds of the route-drawing animation, however many points the route
         * has.
         */
        private const val ANIMATION_DURATION = 1600L

        /**
         * The -1 default means absent, because getOrGenerateUniqueNumber accepts only positive
         * scope ids.
         */
        var Bundle.scopeId by DCKTX.bundledLong("scope id key", -1L)
        var Bundle.activityId by DCKTX.bundledString("activity id key", "")
        /**
         * Only newFullScreenInstance writes this, and scopeModules reads it only in full-screen
         * mode.
         */
        var Bundle.sumUpStateSnapshot by DCKTX.bundledSerializable<SumUpStateProvider.State>("sum up state snapshot")

        fun newWindowInstance(
            activityId: String,
            scopeId: Long
        ) = ReportMapFragment().withArgs {
            embeddedMapMode = true
            readOnly = true
            // A blank activity id throws before the id and scope id are stored.
            if (activityId.isBlank()) throw Error("No activity id passed!")
            this.activityId = activityId
            this.scopeId = scopeId
        }

        fun newFullScreenInstance(
            activityId: String,
            scopeId: Long,
            state: SumUpStateProvider.State
        ) = ReportMapFragment().withArgs {
            embeddedMapMode = false
            // Full screen is also read-only, but unlike the window instance it is not in embedded
            // mode.
            fullscreen = true
            readOnly = true
            if (activityId.isBlank()) throw Error("No activity id passed!")
            this.activityId = activityId
            this.scopeId = scopeId
            this.sumUpStateSnapshot = state
        }
    }

    @Inject
    lateinit var viewModel: ReportMapViewModel

    /**
     * Recomputed on each access; the extra "stand alone" segment gives the full-screen instance a
     * different nested scope name from an embedded one with the same id and flag.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope(
            if (fullscreen) Scopes.join("report map screen scope", "stand alone", id, full)
            else Scopes.join("report map screen scope", id, full)
        ).also {
            log.info("uses unique number $uniqueNumberCache and $full")
        }

    /**
     * The full-screen branch needs the sumUpStateSnapshot argument, so only instances built by
     * newFullScreenInstance can take it.
     */
    override val scopeModules get() = if (fullscreen) listOf(
        ReportMapModule(viewModelOf(), requireArguments().activityId, full),
        ReportMapSumUpStateSnapshotModule(requireArguments().sumUpStateSnapshot)
    ) else listOf(
        ReportMapModule(viewModelOf(), requireArguments().activityId, full)
    )

    override fun provideViewModel() = viewModel

    override fun initPresenter(): ReportMapPresenter = scope.getInstance(ReportMapPresenter::class.java)

    private var uniqueNumberCache: Long = -1L
    /**
     * Lazy, and false when there are no arguments, so an instance without arguments behaves as the
     * embedded variant.
     */
    private val full by lazy { arguments?.fullscreen ?: false }

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // Restores or generates the number during creation, so the scope log, the save step and
        // the full-screen handoff all see it.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)
    }

    /**
     * Only a non-null assignment calls tryAttachPresenter; setting null does nothing.
     */
    private var commonMap: CommonMap? by Delegates.observable(null) { _: KProperty<*>, _: CommonMap?, newValue ->
        if (newValue != null) {
            tryAttachPresenter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            mapBlurOverlay.changeVisibility(false)
            mapTintOverlay.changeVisibility(false)
        }

        getMapAsync {
            log.debug("got map")
            commonMap = it.apply {
                // Gestures are enabled only when the height is not fixed, so the full-screen map
                // can be dragged and zoomed and the embedded one cannot.
                uiSettings.setAllGesturesEnabled(!isFixedHeight)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(UNIQUE_ID_STATE_KEY, uniqueNumberCache)
    }

    override val attachViewModel = {
        // Only attaches once the map is available
        if (commonMap != null) {
            // Attaches the presenter's view before the view model binds this fragment.
            presenter.attachView()
            viewModel.doBind(this)
        }
    }

    /**
     * An embedded fixed-height map returns false and leaves the back press to others. A
     * full-screen map pops its own back-stack entry and consumes the press.
     */
    override fun onBackPressed(): Boolean {
        if (!isFixedHeight) {
            fragmentManager?.popBackStack()
        }
        return !isFixedHeight
    }

    override fun onCenterOnUserChanged(enabled: Boolean) {
        super.onCenterOnUserChanged(enabled)
        commonMap?.also { map ->
            log.info("center on user bounds")
            // dataSetBounds stays null until the first showPath. centeredOnce is set only after
            // the camera move succeeds. If the move throws, the error is logged and centeredOnce
            // stays false, so the next showPath treats the data as first-time again.
            dataSetBounds?.let {
                try {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(it, mapPadding))
                    centeredOnce.set(true)
                }catch( ex: Exception){
                    log.warn("Bounds error ${ex.message}")
                }
            }
        }
    }

    override fun onMapFullScreenChanged(enabled: Boolean) {
        // Only the embedded instance acts on enabling. It picks the target container from its
        // parent scope's name and throws for any other parent.
        if (enabled && isFixedHeight) {
            val parentName = parentScope.name as String
            val container = when {
                parentName.contains("main activity scope") -> R.id.tabFlowContainer
                parentName.contains("dashboard activity scope") -> R.id.dashboard_container
                else -> throw IllegalArgumentException("Not supported parent $parentName")
            }
            val sumUpStateProvider = scope.getInstance(SumUpStateProvider::class.java)
            // Uses the parent fragment's own manager, so the new instance replaces the whole
            // container and not just a child of the parent.
            val old = requireParentFragment().parentFragmentManager
            val buildConfiguration = Toothpick.openScope("application scope").getInstance(BuildConfiguration::class.java)
            old
                .beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                .replace(
                    container,
                    newFullScreenInstance(requireArguments().activityId, uniqueNumberCache, sumUpStateProvider.extractCurrentState())
                )
                .addToBackStack(null).also {
                    // Developer builds commit strictly, so state-loss problems surface. Other
                    // builds allow state loss.
                    if (buildConfiguration.type.isDeveloperMode)
                        it.commit()
                    else
                        it.commitAllowingStateLoss()
                }
            // Runs the replacement at once, before the super call below.
            old.executePendingTransactions()
        } else
            if (!enabled && !isFixedHeight) parentFragmentManager.popBackStack()
        super.onMapFullScreenChanged(enabled)
    }

    override fun onMapTypeSelected(type: MapType) {
        commonMap?.also {
            // After the map type changes, the view model is asked to repeat the path.
            it.mapType = type.value
            viewModel.repeatPath()
        }
    }

    private var dataSetBounds: LatLngBounds? = null
    private val centeredOnce = AtomicBoolean(false)
    /**
     * Pixel padding kept between the route bounds and the map edges when the camera fits the
     * route.
     */
    private val mapPadding by lazy { resources.getDimensionPixelSize(R.dimen.map_path_padding) }

    private var currentStartMarker: Marker? = null
    private var currentEndMarker: Marker? = null
    /**
     * The end position gets two markers at the same spot: a round dot and a flag.
     */
    private var currentEndFlagMarker: Marker? = null
    private var currentHighlightMarker: Marker? = null
    private var currentHighlightPath: Polyline? = null

    private val mapPathStroke by lazy { mapResolver.mapPathStrokeResFromResolver() }

    override fun showStartPosition(location: DCLocation) {
        commonMap?.apply {
            // Removes the previous marker first, so repeated calls leave only one start marker.
            currentStartMarker?.remove()
            currentStartMarker = addMarker(markers.round(location.toLatLng(), getPathColorRes(this), null) {
                zIndex(LAYER_POSITION)
            })
        }
    }

    override fun showEndPosition(location: DCLocation) {
        commonMap?.apply {
            currentEndMarker?.remove()
            currentEndMarker = addMarker(markers.round(location.toLatLng(), getPathColorRes(this), null) {
                zIndex(LAYER_POSITION)
            })
            currentEndFlagMarker?.remove()
            currentEndFlagMarker = addMarker(markers.flag(location.toLatLng()) {
                zIndex(LAYER_POSITION)
            })
        }
    }

    override fun highlightPosition(location: DCLocation, colorRes: Int) {
        commonMap?.apply {
            removeHighlightPosition()
            // Drawn above the path and the position markers, using the given colour with white as
            // the second colour.
            currentHighlightMarker = addMarker(markers.round(location.toLatLng(), colorRes, R.color.white) {
                zIndex(LAYER_HIGHLIGHT)
            })
        }
    }

    override fun removeHighlightPosition() {
        currentHighlightMarker?.remove()
    }

    override fun highlightPath(locations: List<DCLocation>) {
        commonMap?.apply {
            // Clears the previous highlight polyline first, so only one red highlight path is on
            // the map at a time.
            removeHighlightPath()
            currentHighlightPath = addPolyline(
                PolylineOptions()
                    .color(Color.RED)
                    .width(mapPathStroke)
                    .zIndex(LAYER_HIGHLIGHT)
                    .addAll(locations.map { it.toLatLng() })
            )
        }
    }

    override fun removeHighlightPath() {
        currentHighlightPath?.remove()
    }

    private var animatorRouteSet: AnimatorSet? = null
    private var currentPath: Polyline? = null

    override fun showPath(locations: List<DCLocation>) {
        commonMap?.also {
            log.debug("showPath(map)")
            val route = locations.map { it.toLatLng() }
            // Counts as first-time when no bounds exist yet or when no camera fit has succeeded.
            val firstTime = this.dataSetBounds === null || !this.centeredOnce.get()
            var boundBuilder = LatLngBounds.Builder()
            route.forEach {
                boundBuilder = boundBuilder.include(it)
            }
            // The bounds cover every route point and are used later by onCenterOnUserChanged.
            this.dataSetBounds = boundBuilder.build()
            if (firstTime) {
                // On first-time data this sets the center-on-user flag, so the camera is asked to
                // fit the route.
                isCenteredOnUser = true
            }
            animateRoute(it, route)
        } ?: log.warn("showPath(null)")
    }

    /**
     * Must stay public under this name, because the ObjectAnimator finds it by reflection as the
     * property "routeIncreaseForward". Each frame appends the animated point to the current
     * polyline. For example, a three-point route gets a new point on every frame for 1600 ms, so
     * the line grows gradually rather than in three jumps.
     */
    fun setRouteIncreaseForward(endLatLng: LatLng) {
        val points = (currentPath?.points ?: listOf())
            .toMutableList()
        points.add(endLatLng)
        currentPath?.points = points
    }

    private fun animateRoute(map: CommonMap, route: List<LatLng>) {
        if (animatorRouteSet != null) {
            // Listeners are removed first so ending the old animation triggers no callbacks. end()
            // moves it to its final value before cancel().
            animatorRouteSet!!.removeAllListeners()
            animatorRouteSet!!.end()
            animatorRouteSet!!.cancel()
        }
        animatorRouteSet = AnimatorSet()

        currentPath?.remove()
        val poly = PolylineOptions()
        // Each call draws a new polyline that starts with only the first point. An empty route
        // throws here.
        poly.add(route[0])
        poly.color(getPathColorInt(map))
        poly.zIndex(LAYER_PATH)
        poly.width(mapPathStroke)
        currentPath = map.addPolyline(poly)
        // A single-point route leaves the one-point polyline and starts no animation.
        if (route.size > 1) {
            // All route points are passed as the animation's values, spread across
            // ANIMATION_DURATION.
            val valueAnimator: Animator = ObjectAnimator.ofObject(
                this@ReportMapFragment,
                "routeIncreaseForward",
                RouteEvaluator(),
                *route.toTypedArray()
            )
            // The route grows slowly at first, then faster, then slowly again near its end.
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            (valueAnimator as ObjectAnimator).duration = ANIMATION_DURATION
            animatorRouteSet?.apply {
                play(valueAnimator)
                start()
            }

        }
    }

    // Prefers the scope id from the arguments, then the saved one, otherwise takes a new number
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long =
        arguments?.scopeId.takeIf { it != null && it > 0 }
            ?: savedInstanceState?.getLong(UNIQUE_ID_STATE_KEY, -1L).takeIf { it != null && it > 0 }
            ?: counter.getAndIncrement()
}
