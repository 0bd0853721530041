/*
 * Base for fragments that host a Google map in the mapFrame container. onViewCreated adds a
 * SupportMapFragment child once, and subclasses fetch the map through getMapAsync, which applies
 * gesture and padding settings before handing the map over. It overrides the centre-on-user and
 * full-screen callbacks to toggle the map buttons and to pass full-screen on to enclosing hosts.
 * It also offers a lazily built marker factory that lives only while the view exists.
 */
package com.torrodex.coach.presentation.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.model.MapType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import java.util.concurrent.atomic.AtomicReference

abstract class GoogleMapFragment<V : BaseView, P : BasePresenter> : AbsMapContainerFragment<V, P>() {

    companion object {
        private const val MAP_TAG = "mapFragment"
    }

    /**
     * Holds the marker factory for the current view; onDestroyView resets it to null so a later
     * view builds a fresh one.
     */
    private val _factory = AtomicReference<MarkerFactory?>(null)

    protected val markers: MarkerFactory
        get() {
            // Built on first access after each view creation; requireContext throws if this is
            // read while the fragment is detached.
            return _factory.get() ?: MarkerHelper.factoryOf(requireContext()).let {
                _factory.set(it)
                it
            }
        }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialises the Maps SDK before onViewCreated creates any map fragment.
        MapsInitializer.initialize(context)
    }

    @CallSuper
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMap()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        _factory.set(null)
    }

    private fun setUpMap() {
        // The tag check stops a restored child map fragment, for example after rotation, from
        // being joined by a second one in the same frame.
        if (childFragmentManager.findFragmentByTag(MAP_TAG) == null) {
            val mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction()
                    .add(R.id.mapFrame, mapFragment, MAP_TAG)
                    .commit()
            // Runs the commit at once so getMapAsync can find the fragment by container id right
            // after this returns.
            childFragmentManager.executePendingTransactions()
        }
    }

    protected fun getMapAsync(callback: (GoogleMap) -> Unit) {
        // The cast throws if this is called before setUpMap has put a SupportMapFragment into
        // mapFrame.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFrame) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            googleMap.onMapReady(callback)
        }
    }

    private fun GoogleMap.onMapReady(callback: (GoogleMap) -> Unit) {
        uiSettings.apply {
            // Turns every gesture off, then explicitly re-enables scroll, rotate, tilt and zoom,
            // plus scrolling during rotate or zoom.
            setAllGesturesEnabled(false)
            isScrollGesturesEnabled = true
            isRotateGesturesEnabled = true
            isTiltGesturesEnabled = true
            isZoomGesturesEnabled = true
            isScrollGesturesEnabledDuringRotateOrZoom = true
        }
        // Only camera moves started by a user gesture clear the centred-on-user state; moves
        // started in code leave it as is.
        setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                setCenteredOnUser(false)
            }
        }
        if (!isReadOnly()) {
            // Maps that are not read-only get equal padding on the left, top and right from one
            // dimension, and none at the bottom.
            val padding = resources.getDimensionPixelSize(R.dimen.map_padding_left)
            setPadding(padding, padding, padding, 0)
        }

        // The caller's callback runs only after these settings are applied.
        callback(this)
    }

    override fun onCenterOnUserChanged(isCentered: Boolean) {
        // The re-centre button shows only while the map is not centred on the user.
        requireView().findViewById<View>(R.id.mapCenterButton).changeVisibility(!isCentered)
    }

    override fun onMapFullScreenChanged(isFullScreen: Boolean) {
        requireView().findViewById<View>(R.id.mapReduceButton).changeVisibility(isFullScreen)
        requireView().findViewById<View>(R.id.mapExpandButton).changeVisibility(!isFullScreen)
        // Passes the state to the activity, the parent fragment and the grandparent fragment,
        // skipping any that are null or do not implement HasFullScreenFeature.
        listOf(activity, parentFragment, parentFragment?.parentFragment)
                .mapNotNull { it as? HasFullScreenFeature }
                .forEach { it.enableFullScreen(isFullScreen) }
    }

    @SuppressLint("ResourceType")
    protected fun getPathColorInt(map: GoogleMap?): Int {
        // Matches the map's current type; a null map or any other type falls through to red.
        return when (map?.mapType) {
            MapType.NORMAL.value -> android.graphics.Color.BLACK
            MapType.SATELLITE.value -> requireContext().getColorCompat(R.color.orange)
            MapType.HYBRID.value -> requireContext().getColorCompat(R.color.orange)
            else -> android.graphics.Color.RED
        }
    }

    @SuppressLint("ResourceType")
    protected fun getPathColorRes(map: GoogleMap?): Int {
        // Resource-id counterpart of getPathColorInt with the same type-to-colour mapping,
        // returning colour ids rather than resolved colour values.
        return when (map?.mapType) {
            MapType.NORMAL.value -> android.R.color.black
            MapType.SATELLITE.value -> R.color.orange
            MapType.HYBRID.value -> R.color.orange
            else -> R.color.red
        }
    }

}
