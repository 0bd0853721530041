/*
 * Picks Google or Huawei map behaviour from the environment settings and hides the choice behind
 * one set of calls. Every public method routes through selectByProvider, which runs the Google
 * lambda or the Huawei lambda and fails for any other environment. Fragments come from
 * getMapFragment, and requestMap later casts the fragment it is given back to the same provider's
 * type, so the two calls must agree on the provider. Ready maps reach the caller as a MapWrapper
 * through MapReadyCallback.
 */
package com.torrodex.coach.articles.map

import android.content.Context
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.env.EnvSettings
import com.torrodex.coach.articles.env.failUnknownEnvironment
import com.torrodex.coach.articles.maps.CameraEvents
import com.torrodex.coach.articles.maps.MapController
import com.torrodex.coach.articles.maps.MapFragment
import com.torrodex.coach.articles.resources.R
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment

class MapProvider(
    private val context: Context,
    private val envSetting: EnvSettings,
) {

    /**
     * Pass the fragment obtained from getMapFragment; a fragment of the other provider's type
     * makes the cast throw ClassCastException.
     */
    fun requestMap(containedSupportMapFragment: Fragment, callback: MapReadyCallback) = selectByProvider(
        { loadGoogleMap(callback, containedSupportMapFragment) },
        { loadHuaweiMap(callback, containedSupportMapFragment) }
    )

    /**
     * Only the Google path needs setup here; the Huawei branch does nothing.
     */
    fun resolveMapService() {
        selectByProvider(
            { CameraEvents.initialize(context) },
            {}
        )
    }

    fun getMapFragment(): Fragment = selectByProvider(
        { createGoogleFragment() },
        { createHuaweiFragment() }
    )

    fun getMapPadding() = selectByProvider(
        { context.resources.getDimension(R.dimen.google_map_padding) },
        { context.resources.getDimension(R.dimen.huawei_map_padding) }
    )

    fun getResourceId() = selectByProvider(
        { R.id.google_map },
        { R.id.huawei_map }
    )

    // Google specific maps

    private fun loadGoogleMap(callback: MapReadyCallback, fragment: Fragment) =
        asGoogleFragment(fragment).getMapAsync {
            notifyGoogleMapReady(callback, it)
        }

    private fun notifyGoogleMapReady(callback: MapReadyCallback, googleMap: MapController) =
        callback.onReady(MapWrapper(googleMap))

    private fun asGoogleFragment(fragment: Fragment) = fragment as MapFragment

    private fun createGoogleFragment() = MapFragment.newInstance()

    // Runs the block matching the configured map provider
    private fun <T> selectByProvider(google: () -> T, huawei: () -> T): T = when {
        // Google is tested first, so a setting that reports both providers takes the Google
        // branch.
        envSetting.isGoogle() -> google()
        envSetting.isHuawei() -> huawei()
        else ->
            failUnknownEnvironment()
    }

    // Huawei specific maps

    private fun loadHuaweiMap(callback: MapReadyCallback, fragment: Fragment) =
        asHuaweiFragment(fragment).getMapAsync {
            notifyHuaweiMapReady(callback, it)
        }

    private fun notifyHuaweiMapReady(callback: MapReadyCallback, huaweiMap: HuaweiMap) =
        callback.onReady(MapWrapper(huaweiMap))

    private fun asHuaweiFragment(fragment: Fragment) = fragment as SupportMapFragment

    private fun createHuaweiFragment() = SupportMapFragment.newInstance()
}
