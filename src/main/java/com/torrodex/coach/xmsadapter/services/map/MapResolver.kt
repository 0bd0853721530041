/*
 * Routes each map operation to Google Maps or Huawei Map Kit through googleThenHuawei, which
 * checks the injected XmsEnvSetting with Google first. A fragment made by mapFragmentFromResolver
 * must later be passed to getMapAsyncFromResolver under the same branch, because it is cast to
 * that SDK's SupportMapFragment type. Ready maps from either SDK are wrapped in CommonMap before
 * reaching the shared OnMapReadyCallback.
 */
package com.torrodex.coach.xmsadapter.services.map

import android.content.Context
import androidx.fragment.app.Fragment
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.torrodex.coach.xmsadapter.utils.throwNoGoogleNoHuaweiServices
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import org.xms.R

/**
 * Picks the Google or the Huawei map for the map screens, from the services XmsEnvSetting found.
 */
class MapResolver(private val context: Context, private val xmsEnvSetting: XmsEnvSetting) {

/**
 * Only Google needs explicit initialisation; the Huawei lambda returns 0 just so both branches
 * share a type, and the result is discarded.
 */
fun initMapFromResolver() {
    context.googleThenHuawei(
        google = { MapsInitializer.initialize(context) },
        huawei = { 0 }
    )
}

fun mapFragmentFromResolver(): Fragment = context.googleThenHuawei(
    google = { googleSupportMapFragment() },
    huawei = { huaweiSupportMapFragment() }
)


/**
 * Returns the id of the SDK's array resource, not its contents.
 */
fun mapTypeListResFromResolver() = context.googleThenHuawei(
    google = { R.array.google_map_types },
    huawei = { R.array.huawei_map_types }
)

/**
 * getDimension returns the stroke width in pixels for the current display.
 */
fun mapPathStrokeResFromResolver() = context.googleThenHuawei(
    google = { context.resources.getDimension(R.dimen.google_map_path_stroke) },
    huawei = { context.resources.getDimension(R.dimen.huawei_map_path_stroke) }
)

fun getMapAsyncFromResolver(containedSupportMapFragment: Fragment, callback: OnMapReadyCallback) = context.googleThenHuawei(
    google = { googleGetMapAsync(callback, containedSupportMapFragment) },
    huawei = { huaweiGetMapAsync(callback, containedSupportMapFragment) }
)

// Google
internal fun googleSupportMapFragment(): SupportMapFragment = SupportMapFragment.newInstance()

/**
 * A fragment built by the Huawei branch would fail this cast with ClassCastException.
 */
private fun googleMap(containedSupportMapFragment: Fragment) = containedSupportMapFragment as SupportMapFragment

private fun googleGetMapAsync(callback: OnMapReadyCallback, containedSupportMapFragment: Fragment) {
    googleMap(containedSupportMapFragment).getMapAsync {
        val map = CommonMap(it)
        callback.onMapReady(map)
    }
}

// Huawei
internal fun huaweiSupportMapFragment(): com.huawei.hms.maps.SupportMapFragment = com.huawei.hms.maps.SupportMapFragment.newInstance()

private fun huaweiMap(containedSupportMapFragment: Fragment) = containedSupportMapFragment as com.huawei.hms.maps.SupportMapFragment

private fun huaweiGetMapAsync(callback: OnMapReadyCallback, containedSupportMapFragment: Fragment) {
    huaweiMap(containedSupportMapFragment).getMapAsync {
        val map = CommonMap(it)
        callback.onMapReady(map)
    }
}

private fun <T> Context.googleThenHuawei(google: Context.() -> T,
                                         huawei: Context.() -> T): T = when {
    xmsEnvSetting.isGoogleAvailable -> google()
    xmsEnvSetting.isHuaweiStrategy -> huawei()
    else -> throwNoGoogleNoHuaweiServices()
}
}
