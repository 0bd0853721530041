/*
 * Decides whether GPS can be used for an activity and brings it up, with each answer returned as
 * an RxJava Single. connect first checks the fine-location permission. If that passes, it restarts
 * the injected location source and waits for the first valid fix. Success, an ended stream, other
 * errors and a timeout each map to their own connection result. Other methods report whether
 * device location is switched on or restart the same source directly. Only the connect path logs.
 */
package com.torrodex.coach.device.bluetooth

import android.Manifest.permission
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.torrodex.coach.device.position.AndroidLocationSource
import com.torrodex.coach.domain.activity.preprocessing.ConnectionGpsResult
import com.torrodex.coach.domain.activity.preprocessing.GpsSensorPreProcessingGatewayApi
import com.torrodex.coach.domain.activity.preprocessing.PreConnectionGpsResult
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.tracking.source.Source
import io.reactivex.Single
import toothpick.InjectConstructor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Named

@InjectConstructor
class GpsSensorPreProcessingGateway(
    private val context: Context,
    private val permissions: PermissionsProvider,
    @Named("raw location source") source: @JvmSuppressWildcards Source<DCLocation>
) : GpsSensorPreProcessingGatewayApi {

    /**
     * Held as AndroidLocationSource because restart() and values() are called on it; connect and
     * restartLocations both act on this one shared source.
     */
    private val gpsSource = source as AndroidLocationSource

    override fun checkConnectionConditions(): Single<PreConnectionGpsResult> {
        // fromCallable defers the permission check until subscription, so each subscriber gets a
        // fresh answer, here without logging.
        return Single.fromCallable { checkConditions(debug=false) }
    }

    /**
     * The result rests only on ACCESS_FINE_LOCATION; debug merely switches logging on.
     */
    private fun checkConditions(debug: Boolean): PreConnectionGpsResult {
        return when {
            !permissions.isGranted(permission.ACCESS_FINE_LOCATION) -> {
                if (debug) log.warn("Permission not granted")
                PreConnectionGpsResult.FAILED_NO_PERMISSION
            }
            else -> {
                if (debug) log.info("trying to connect")
                PreConnectionGpsResult.READY_FOR_CONNECTION
            }
        }
    }

    override fun connect(timeoutSeconds: Int): Single<ConnectionGpsResult> {
        // If permission is missing, flatMap yields FAILED_PRE_CONNECTION and the location source
        // is never restarted.
        return Single.fromCallable { checkConditions(debug=true) }
            .flatMap {
                when (it) {
                    PreConnectionGpsResult.READY_FOR_CONNECTION -> searchGpsSensor(timeoutSeconds)
                    else -> Single.just(ConnectionGpsResult.FAILED_PRE_CONNECTION)
                }
            }
    }

    override fun checkLocationEnabled(): Single<Boolean> {
        return Single.fromCallable {
            // From API 28, LocationManager answers directly; older versions read the LOCATION_MODE
            // secure setting instead.
            if (Build.VERSION.SDK_INT >= 28) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.isLocationEnabled
            } else {
                // a missing setting counts as location off
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
            }
        }
    }

    override fun restartLocations() {
        gpsSource.restart()
    }

    private fun searchGpsSensor(timeout: Int) =
        Single.defer {
            gpsSource.restart()
            waitForFirstMeasure(gpsSource)
        }
            .timeout(timeout.toLong(), TimeUnit.SECONDS)
            .map {
                // false comes from waitForFirstMeasure when the stream ended or failed before any
                // valid fix.
                when (it) {
                    true -> ConnectionGpsResult.CONNECTED
                    else -> ConnectionGpsResult.FAILED_CONNECTION
                }
            }
            .onErrorReturn {
                // The timeout signals TimeoutException downstream of waitForFirstMeasure's own
                // error handling, so it reaches this point and stays distinct from other failures.
                when (it) {
                    is TimeoutException -> ConnectionGpsResult.FAILED_CONNECTION_TIMEOUT
                    else -> ConnectionGpsResult.FAILED_CONNECTION
                }
            }

    /**
     * Resolves true on the first value whose isOk is true; completion without one, or any stream
     * error, becomes false.
     */
    private fun waitForFirstMeasure(source: AndroidLocationSource) =
        source.values()
            .filter { it.isOk }
            .firstOrError()
            .map { true }
            .onErrorReturnItem(false)

    /**
     * Wraps the gateway in DIProvider so it can be injected through that type.
     */
    @InjectConstructor
    class Provider(it: GpsSensorPreProcessingGateway) : DIProvider<GpsSensorPreProcessingGateway>(it)

    companion object {
        private val log by lazyLogger("GpsSensorPreProcessingGateway")

        private const val requiredPermission = permission.ACCESS_FINE_LOCATION

    }
}
