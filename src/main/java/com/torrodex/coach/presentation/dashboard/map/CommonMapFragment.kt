/*
 * Base fragment for screens that host a map. It initialises the map provider through the injected
 * MapResolver in onCreate and adds the provider's map fragment as a child under MAP_TAG in
 * onViewCreated. It hands subclasses a configured CommonMap through getMapAsync. When the map is
 * ready, it limits gestures, listens for camera moves so that a user gesture ends centring on the
 * user, and pads the map unless it is read-only. It also toggles the centre and full-screen
 * buttons, forwards the full-screen state to the screens that contain it, and picks path colours
 * by map type.
 */
package com.torrodex.coach.presentation.dashboard.map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.AbsMapContainerFragment
import com.torrodex.coach.presentation.common.HasFullScreenFeature
import com.torrodex.coach.presentation.common.MarkerFactory
import com.torrodex.coach.presentation.common.MarkerHelper
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.model.MapType
import com.torrodex.coach.xmsadapter.services.map.CommonMap
import com.torrodex.coach.xmsadapter.services.map.MapResolver
import com.torrodex.coach.xmsadapter.services.map.OnMapReadyCallback
import java.util.concurrent.atomic.AtomicReference
import toothpick.Toothpick

abstract class CommonMapFragment<V : BaseView, P : BasePresenter> : AbsMapContainerFragment<V, P>(),
        CommonMap.OnCameraMoveStartedListener {

    /**
     * Filled lazily by markers from the current context and cleared in onDestroyView, so each new
     * view builds its own factory.
     */
    private val _factory = AtomicReference<MarkerFactory?>(null)
    protected val markers: MarkerFactory
        get() = _factory.get() ?: MarkerHelper.factoryOf(requireContext()).also { _factory.set(it) }

    /**
     * Resolved on first use from the fragment's scope; initialize in onCreate touches it before
     * any view exists.
     */
    protected val mapResolver: MapResolver by lazy { scope.getInstance(MapResolver::class.java) }

    /**
     * Created once per fragment instance; the same fragment is added in setUpMap and passed to
     * getMapAsyncFromResolver.
     */
    private val containedSupportMapFragment: Fragment by lazy {
        mapResolver.mapFragmentFromResolver()
    }

    companion object {
        private const val MAP_TAG = "mapFragment"
    }


    fun initialize() {
        mapResolver.initMapFromResolver()
    }

    private fun setUpMap() {
        // Adds the map child only when none with this tag is registered yet, so repeated
        // onViewCreated calls do not add it twice.
        if (childFragmentManager.findFragmentByTag(MAP_TAG) == null) {
            val buildConfiguration: BuildConfiguration = Toothpick.openScope(
                    "application scope").getInstance(
                    BuildConfiguration::class.java
            )
            childFragmentManager.beginTransaction().apply {
                add(R.id.mapFrame, containedSupportMapFragment, MAP_TAG)
                // In developer-mode builds, commit throws if state has already been saved; other
                // builds use commitAllowingStateLoss and tolerate that case.
                if (buildConfiguration.type.isDeveloperMode) commit() else commitAllowingStateLoss()
            }
            // Runs the add synchronously instead of waiting for the next main-loop pass.
            childFragmentManager.executePendingTransactions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _factory.set(null)
    }

    /**
     * Wraps the lambda so every map goes through onMapReady's setup before the caller receives it.
     */
    fun getMapAsync(callback: (CommonMap) -> Unit) {
        getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: CommonMap) {
                this@CommonMapFragment.onMapReady(map, callback)
            }
        })
    }

    private fun getMapAsync(callback: OnMapReadyCallback) {
        mapResolver.getMapAsyncFromResolver(containedSupportMapFragment, callback)
    }

    private fun onMapReady(map: CommonMap, callback: (CommonMap) -> Unit) {
        with(map.uiSettings) {
            // Disabling everything first, then enabling these, leaves only scroll, rotate, tilt
            // and zoom gestures on, whatever the provider's defaults are.
            setAllGesturesEnabled(false)
            setScrollGesturesEnabled(true)
            setRotateGesturesEnabled(true)
            setTiltGesturesEnabled(true)
            setZoomGesturesEnabled(true)
            setScrollGesturesEnabledDuringRotateOrZoom(true)
        }
        map.setOnCameraMoveStartedListener(this)

        // Read-only maps get no padding call; otherwise left, top and right use map_padding_left
        // and the bottom stays 0.
        if (!isReadOnly) {
            val padding = resources.getDimensionPixelSize(R.dimen.map_padding_left)
            map.setPadding(padding, padding, padding, 0)
        }
        callback(map)
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener] for reason parameters
     */
    override fun onCameraMoveStarted(reason: Int) {
        // Only a reason equal to 1, the value treated here as a gesture, clears centring; other
        // reasons leave isCenteredOnUser unchanged.
        val gesture = 1
        if (reason == gesture) {
            isCenteredOnUser = false
        }
    }

    override fun onCenterOnUserChanged(isCentered: Boolean) {
        // The centre button is visible only while the map is not centred on the user.
        binding.mapCenterButton.changeVisibility(!isCentered)
    }

    override fun onMapFullScreenChanged(enabled: Boolean) {
        // Reduce and expand buttons are always set to opposite visibility.
        _binding?.mapReduceButton.changeVisibility(enabled)
        _binding?.mapExpandButton.changeVisibility(!enabled)

        // Notifies whichever of the activity, the parent and the grandparent implement
        // HasFullScreenFeature; nulls and other types are skipped, so several may be notified.
        listOf(activity, parentFragment, parentFragment?.parentFragment)
                .mapNotNull { it as? HasFullScreenFeature }
                .forEach { it.enableFullScreen(enabled) }
    }

    override val mapTypeListResource: Int
        get() = mapResolver.mapTypeListResFromResolver()

    /**
     * Normal maps draw black paths, satellite and hybrid maps draw orange, and any other type or a
     * null map draws red.
     */
    protected fun getPathColorInt(map: CommonMap?): Int =
        when (map?.mapType) {
            MapType.NORMAL.value -> Color.BLACK
            MapType.SATELLITE.value, MapType.HYBRID.value ->
                requireContext().getColorCompat(R.color.orange)
            else -> Color.RED
        }

    /**
     * Same choice as getPathColorInt, but returns colour resource ids rather than resolved colour
     * ints.
     */
    protected fun getPathColorRes(map: CommonMap?): Int =
        when (map?.mapType) {
            MapType.NORMAL.value -> android.R.color.black
            MapType.SATELLITE.value, MapType.HYBRID.value -> R.color.orange
            else -> R.color.red
        }
}
