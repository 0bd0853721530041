/*
 * Shows an activity's recorded route on a map in a report screen, either embedded under a
 * SumUpFragment parent or as a fullscreen copy of it. The factory methods fill the argument bundle
 * through Bundle extension properties, and lazy properties read those arguments back. sourceArgs
 * takes the stats either from a stored snapshot or from the parent's live navigationHelper. Once
 * onViewCreated receives the map, assigning commonMap runs onMapSet, and the ready callback
 * attaches the presenter and binds the view model. Those then drive showPath, markers and
 * polylines: showPath stores the path bounds, and onCenteredOnUserChanged moves the camera to
 * them.
 */
package com.torrodex.coach.articles.reportmap

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.map.CameraUpdateBuilder
import com.torrodex.coach.articles.map.DualLatLngBounds
import com.torrodex.coach.articles.map.DualLatLng
import com.torrodex.coach.articles.map.MapWrapper
import com.torrodex.coach.articles.map.MarkerWrapper
import com.torrodex.coach.articles.map.PolylineOptionsBuilder
import com.torrodex.coach.articles.map.PolylineWrapper
import com.torrodex.coach.articles.sumupstats.SumUpStateProvider
import com.torrodex.coach.articles.sumup.SumUpFragment
import com.torrodex.coach.articles.glide.toLatLng
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.maptype.MapType
import com.torrodex.coach.articles.factories.BuildConfigurationProvider
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver
import com.torrodex.coach.presentation.dashboard.DashboardActivity
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.report.SumUpStatsState
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * Two argument layouts exist: a fullscreen map built from a state snapshot, and a
 * fullscreen map built from the activity id alone. Both show a summary.
 */
class ReportMapFragment : ReportMapBaseFragment<ReportMapView, ReportMapPresenter>() , ReportMapView {

    companion object {

        /**
         * Bundle key wrapper for the activity id string, shared by both argument layouts.
         */
        private val activityIdProperty = BundleProperties.stringProperty("activity id key")

        var Bundle.activityId: String by activityIdProperty

        /**
         * The snapshot is stored as a Parcelable under a fixed key; the type is nullable because
         * the id-only layout never writes it.
         */
        private val sumUpStateSnapshotProperty: ReadWriteProperty<in Bundle, SumUpStatsState?> =
            BundleProperties.bundledProperty({ parcelable ->
                putParcelable("sum up state snapshot", parcelable)
            }, {
                getParcelable("sum up state snapshot")
            })

        var Bundle.sumUpStateSnapshot: SumUpStatsState? by sumUpStateSnapshotProperty

        /**
         * Fullscreen, frozen copy that carries the caller's current stats state so it does not
         * depend on a parent fragment.
         */
        fun newInstance(activityId: String, state: SumUpStatsState): ReportMapFragment {
            return ReportMapFragment().withArgs(
                SnapshotArgsInitializer(state, activityId)
            )
        }

        /**
         * Fullscreen but not frozen; only the activity id is stored, and no snapshot.
         */
        fun newInstanceById(activityId: String): ReportMapFragment {
            return ReportMapFragment().withArgs(
                ActivityIdArgsInitializer(activityId)
            )
        }

        /**
         * Snapshot layout: map is fullscreen and frozen, with the parent's state stored in
         * the arguments.
         */
        private class SnapshotArgsInitializer(
            private val state: SumUpStatsState,
            private val activityId: String
        ) : (Bundle) -> Unit {
            override fun invoke(bundle: Bundle) {
                bundle.setFullscreen(true)
                bundle.setMapFrozen(true)
                bundle.setHasSummary(true)
                bundle.sumUpStateSnapshot = state
                bundle.activityId = activityId
            }
        }

        private class ActivityIdArgsInitializer(
            private val activityId: String
        ) : (Bundle) -> Unit {
            override fun invoke(bundle: Bundle) {
                bundle.setFullscreen(true)
                bundle.setMapFrozen(false)
                bundle.setHasSummary(true)
                bundle.activityId = activityId
            }
        }
    }

    /**
     * Assigned from outside and handed to the base class by providePresenter; reading it before
     * assignment throws, as with any lateinit.
     */
    lateinit var reportMapPresenter: ReportMapPresenter

    /**
     * Holds the running route-growth animation so the next drawRoute can stop it before starting
     * another.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Each marker field keeps the last overlay added, so the next call can remove it before adding
     * a replacement.
     */
    private var locationMarker: MarkerWrapper? = null
    private var startMarker: MarkerWrapper? = null
    private var endMarker: MarkerWrapper? = null
    private var pulseCircle: MarkerWrapper? = null
    private var trackPolyline: PolylineWrapper? = null
    private var routeOverlay: PolylineWrapper? = null
    /**
     * Path bounds computed in showPath and consumed by onCenteredOnUserChanged to fit the camera.
     */
    private var bounds: DualLatLngBounds? = null

    val viewModel: RouteMapPresenter by viewModels()

    /**
     * Unsynchronized lazy, so it must only be read from one thread; a blank id throws on first
     * access, not at construction.
     */
    val activityIdArg by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().activityId
            .apply {
                if (isBlank()) {
                    throw IllegalArgumentException("No activity id passed!")
                }
            }
    }

    /**
     * Fullscreen instances read the frozen snapshot from arguments, while embedded ones require a
     * SumUpFragment parent and delegate to its navigationHelper.
     */
    val sourceArgs by lazy(LazyThreadSafetyMode.NONE) {
        if (isFullscreen) {
            SumUpStatsStateProviderDelegate(
                SumUpStateProvider(
                    requireArguments().sumUpStateSnapshot
                        ?: throw IllegalArgumentException("SumUpStateSnapshot not found")
                )
            )
        } else {
            val parent = requireParentFragment()
            if (parent !is SumUpFragment) {
                throw TypeCastException("Your fragment(${parent.javaClass}) is not ${SumUpFragment::class.java}")
            }
            SumUpStatsStateProviderDelegate(parent.navigationHelper)
        }
    }

    /**
     * onMapSet runs on every non-null assignment, including reassignment; setting null triggers
     * nothing.
     */
    private var commonMap by Delegates.observable<MapWrapper?>(null) { _, _, newValue ->
        if (newValue != null) {
            onMapSet()
        }
    }

    private val paddingPx by lazy {
        resources.getDimensionPixelSize(R.dimen.map_path_padding)
    }

    /**
     * Used as the z-index of both polylines, so they stack by the map settings' scale.
     */
    private val scale by lazy {
        mapSettings.scale
    }

    // Set once the path bounds have been applied to the camera
    private val boundsApplied = AtomicBoolean(false)

    /**
     * Ignored until commonMap is set; the presenter is attached before the view model binds to
     * this view.
     */
    private val mapReadyCallback: () -> Unit = {
        if (commonMap != null) {
            presenter.onAttach()
            viewModel.bind(this)
        }
    }

    override val viewModel2: RouteMapPresenter
        get() = viewModel

    override fun providePresenter(): ReportMapPresenter = reportMapPresenter

    override fun getOnMapReadyCallback(): () -> Unit = mapReadyCallback

    /**
     * Binding is turned off whenever the summary is shown.
     */
    override fun isBindEnabled(): Boolean = !hasSummary

    override fun navigateBack() {
        fragmentManager?.popBackStack()
    }

    /**
     * Entering fullscreen with a summary pushes a snapshot copy over the parent's container;
     * leaving fullscreen without a summary pops this fragment. The base handler runs afterwards in
     * every case.
     */
    override fun onMapFullScreenChanged(fullscreen: Boolean) {
        if (fullscreen && hasSummary) {
            // The container that gets replaced depends on the host activity; any other host
            // throws.
            val containerIdInParent = when (val parent = activity) {
                is MainActivity -> R.id.tabFlowContainer
                is DashboardActivity -> R.id.dashboard_container
                else -> throw IllegalArgumentException("Not supported parent ${parent?.javaClass?.simpleName}")
            }

            val buildConfiguration = EntryPointResolver.fromFragment(this, BuildConfigurationProvider::class.java).buildConfiguration
            // The parent's current state is copied into the new instance, so the fullscreen copy
            // shows the stats as they were at this moment.
            val source = (requireParentFragment() as? SumUpFragment)?.navigationHelper
                ?: throw TypeCastException("Your fragment(${requireParentFragment().javaClass}) is not ${SumUpFragment::class.java}")
            val fm = requireParentFragment().parentFragmentManager
            fm.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                .replace(
                    containerIdInParent,
                    newInstance(activityId = activityIdArg, state = source.state)
                )
                .addToBackStack(null)
                .also {
                    // Debug builds use commit, which throws if state was already saved; release
                    // builds use commitAllowingStateLoss, which tolerates that but may drop the
                    // transaction on restore.
                    if (buildConfiguration.type.isDebug()) {
                        it.commit()
                    } else {
                        it.commitAllowingStateLoss()
                    }
                }
            // Runs the replacement synchronously, so it is in place before the base class handles
            // the change.
            fm.executePendingTransactions()
        } else if (!fullscreen && !hasSummary) {
            parentFragmentManager.popBackStack()
        }

        super.onMapFullScreenChanged(fullscreen)
    }

    /**
     * Changing the map type clears the drawn route; without a map nothing happens.
     */
    override fun onSportSelected(type: MapType) {
        val map = commonMap ?: return
        map.mapType = type.mapType
        viewModel.clearRoute()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both overlays are hidden for this map.
        with(requireBinding()) {
            mapBlurOverlay.setVisibleOrGone(false)
            mapTintOverlay.setVisibleOrGone(false)
        }
        // Zoom controls appear only without a summary, and they are configured before commonMap is
        // assigned, so onMapSet already sees them.
        onMapReady { map ->
            logger.debug("got map")
            map.uiSettings.let { uiSettings ->
                uiSettings.isZoomControlsEnabled = !hasSummary
            }
            commonMap = map
        }
    }

    override fun showPath(locations: List<DCLocation>) {
        val map = commonMap
        if (map != null) {
            logger.debug("showPath(map)")
            val pathCoordinates = locations.map { loc -> loc.toLatLng() }
            // Center only if no bounds have been applied yet
            val shouldCenter = !(bounds != null && boundsApplied.get())
            // include returns the builder, hence the reassignment for each coordinate.
            var boundsBuilder = DualLatLngBounds.Builder()
            pathCoordinates.forEach { point -> boundsBuilder = boundsBuilder.include(point) }
            // The bounds are replaced on every call, even when no centering follows, so a later
            // centering uses the newest path.
            bounds = boundsBuilder.build()
            if (shouldCenter) {
                // This leads to onCenteredOnUserChanged, which fits the camera to the bounds just
                // built.
                centeredOnUser = true
            }
            drawRoute(map, pathCoordinates)
            return
        }
        logger.warn("showPath(null)")
    }

    /**
     * Replaces the current-location marker; z-index 20 keeps it under the highlight marker.
     */
    override fun showLocation(location: DCLocation) {
        commonMap?.let { map ->
            locationMarker?.remove()
            locationMarker = map.addMarker(
                overlayFactory.round(location.toLatLng(), R.color.vtmn_rock900) {
                    setZIndex(20f)
                }
            )
        }
    }

    /**
     * The previous track is removed first, so at most one red 30px track from this method is drawn
     * at a time.
     */
    override fun showPolyline(locations: List<DCLocation>) {
        commonMap?.let { map ->
            clearTrack()
            val options = PolylineOptionsBuilder().color(Color.RED).zIndex(scale).width(30f)
            trackPolyline = map.addPolyline(options.addAll(locations.map { it.toLatLng() }))
        }
    }

    override fun clearHighlights() {
        pulseCircle?.remove()
    }

    override fun clearTrack() {
        trackPolyline?.remove()
    }

    /**
     * z-index 30 puts the highlight above the 20-level markers; the index goes to overlayFactory
     * with the location.
     */
    override fun highlightMarker(location: DCLocation, index: Int) {
        commonMap?.let { map ->
            clearHighlights()
            pulseCircle = map.addMarker(
                overlayFactory.round(location.toLatLng(), index, R.color.white) {
                    setZIndex(30f)
                }
            )
        }

    }

    /**
     * The start dot and the end flag are both placed at the one location given.
     */
    override fun moveToLocation(location: DCLocation) {
        commonMap?.let { map ->
            startMarker?.remove()
            startMarker = map.addMarker(
                overlayFactory.round(location.toLatLng(), R.color.vtmn_rock900) {
                    setZIndex(20f)
                }
            )
            endMarker?.remove()
            endMarker = map.addMarker(
                overlayFactory.flag(location.toLatLng()) {
                    setZIndex(20f)
                }
            )
        }
    }

    private fun drawRoute(map: MapWrapper, route: List<DualLatLng>) {
        // The set's listeners are removed before end() and cancel(), so stopping the old animation
        // fires none of the set's callbacks.
        animatorSet?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        animatorSet = AnimatorSet()

        routeOverlay?.remove()
        // The new overlay starts with only the first route point; the animation below adds the
        // rest.
        routeOverlay = map.addPolyline(PolylineOptionsBuilder().apply {
            add(route[0])
            color(requireContext().resolveColor(R.color.vtmn_rock900))
            width(10f)
            zIndex(scale)
        })

        if (route.size > 1) {
            // Animates an int from 0 to route.size over 1.6s. For example, with 5 points and the
            // overlay holding 1, a value of 3 appends route[1] and route[2]; the final value of 5
            // appends route[3] and route[4].
            ValueAnimator.ofInt(0, route.size).apply {
                duration = 1_600L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    val points = routeOverlay?.points?.toMutableList() ?: mutableListOf()
                    val currentPointsSize = points.size
                    val targetIndex = animator.animatedValue as? Int ?: 0
                    // Frames whose value does not exceed the drawn count change nothing, so
                    // repeated or early values are harmless.
                    if (currentPointsSize < targetIndex) {
                        points.addAll(route.subList(currentPointsSize, targetIndex))
                        routeOverlay?.setPoints(points)
                    }
                }
                // Played through the shared set, so the next drawRoute can stop it.
                animatorSet?.play(this)
            }
            animatorSet?.start()
        }
    }

    /**
     * After the base handling, the camera fits the stored bounds with the padding dimension.
     */
    override fun onCenteredOnUserChanged(centeredOnUser: Boolean) {
        super.onCenteredOnUserChanged(centeredOnUser)
        commonMap?.let { map ->
            logger.info("center on user bounds")
            bounds?.let {
                try {
                    map.moveCamera(CameraUpdateBuilder.newBounds(it, paddingPx))
                    // Set only after a successful move; if it throws, the flag stays false and the
                    // next showPath centers again.
                    boundsApplied.set(true)
                } catch (exception: Exception) {
                    logger.warn("Bounds error ${exception.message}")

                }
            }
        }
    }


}
