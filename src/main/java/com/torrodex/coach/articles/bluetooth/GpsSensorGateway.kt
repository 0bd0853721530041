/*
 * Decides whether GPS can be used and tries to connect through an Android location source.
 * observeState and connect check only that fine location permission is granted, while
 * observeLocationEnabled reads the system location switch in a way that depends on the API level.
 * connect runs the same permission check with logging and starts a connection only when the state
 * is READY_FOR_CONNECTION. The connection restarts the source and maps its first successful
 * result, or any error, to a GpsConnectionResult.
 */
package com.torrodex.coach.articles.bluetooth

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.device.position.AndroidLocationSource
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.preprocessing.GpsConnectionResult
import com.torrodex.coach.articles.preprocessing.GpsGate
import com.torrodex.coach.articles.preprocessing.GpsGateState
import io.reactivex.Single
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.articles.support.lazyLogger
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GpsSensorGateway(
    private val context: Context,
    private val permissions: PermissionChecker,
    source: Source<DCLocation>
): GpsGate {

    /**
     * The constructor casts the source, so passing any Source that is not an AndroidLocationSource
     * throws a ClassCastException.
     */
    private val source = source as AndroidLocationSource

    override fun observeState(): Single<GpsGateState> {
        return Single.fromCallable { checkPermissions(false) }
    }

    override fun reset() {
        source.restart()
    }

    override fun observeLocationEnabled(): Single<Boolean> {
        return Single.fromCallable {
            // From API 28 the LocationManager flag is used; older versions read the secure
            // setting.
            if (Build.VERSION.SDK_INT >= 28) {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                lm.isLocationEnabled
            } else {
                // When the setting is missing, the default is LOCATION_MODE_OFF, so the result is
                // false.
                val location = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
                location != Settings.Secure.LOCATION_MODE_OFF
            }
        }
    }

    override fun connect(timeout: Int): Single<GpsConnectionResult> {
        return Single
            .fromCallable { checkPermissions(true) }
            .C {
                when (it) {
                    // Any other state, currently only FAILED_NO_PERMISSION, is reported as a
                    // pre-connection failure without touching the source.
                    GpsGateState.READY_FOR_CONNECTION -> startConnection(timeout)
                    else -> Single.just(GpsConnectionResult.FAILED_PRE_CONNECTION)
                }
            }
    }

    /**
     * The debug flag only controls logging; the returned state depends only on whether
     * ACCESS_FINE_LOCATION is granted.
     */
    private fun checkPermissions(debug: Boolean): GpsGateState {
        if (!permissions.checkGranted(Manifest.permission.ACCESS_FINE_LOCATION).also { granted ->
                if (debug) {
                    if (!granted) {
                        logger.warn("Permission not granted")
                    } else {
                        logger.info("trying to connect")
                    }
                }
            }) {
            return GpsGateState.FAILED_NO_PERMISSION
        } else {
            return GpsGateState.READY_FOR_CONNECTION
        }
    }

    private fun startConnection(timeout: Int): Single<GpsConnectionResult> =
        Single
            .defer {
                // Inside defer, the restart happens each time the Single is subscribed rather than
                // when connect is called.
                source.restart()
                source.observeConnected()
            }
            .d0(timeout.toLong(), TimeUnit.SECONDS)
            .map(ConnectionStatusMapper)
            .onErrorReturn { error ->
                if (error is TimeoutException) GpsConnectionResult.FAILED_CONNECTION_TIMEOUT else GpsConnectionResult.FAILED_CONNECTION
            }

    /**
     * Only results whose isOk is true pass, any that pass are mapped to true, and an error becomes
     * false, so the outer chain sees false instead of an error.
     */
    private fun AndroidLocationSource.observeConnected(): Single<Boolean> =
        sourceResults()
            .filter(SuccessFilter)
            .g0()
            .map(AlwaysTrueFilter)
            .onErrorReturnItem(false)

    /**
     * A false value from observeConnected becomes FAILED_CONNECTION.
     */
    private object ConnectionStatusMapper: (Boolean) -> GpsConnectionResult {
        override fun invoke(connected: Boolean) =
            if (connected) GpsConnectionResult.CONNECTED else GpsConnectionResult.FAILED_CONNECTION
    }

    private object SuccessFilter: (SourceResult<DCLocation>) -> Boolean {
        override fun invoke(result: SourceResult<DCLocation>) = result.isOk
    }

    /**
     * Used with map, so it turns any result that reaches it into true.
     */
    private object AlwaysTrueFilter: (SourceResult<DCLocation>) -> Boolean {
        override fun invoke(p1: SourceResult<DCLocation>): Boolean = true
    }

    companion object {
        private val logger by lazyLogger("GpsSensorPreProcessingGateway")
    }

}
