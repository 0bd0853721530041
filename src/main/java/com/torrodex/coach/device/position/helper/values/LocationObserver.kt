package com.torrodex.coach.device.position.helper.values

import android.content.Context
import android.location.LocationManager
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi
import com.torrodex.coach.domain.tracking.source.ResultState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import io.reactivex.subjects.Subject
import org.slf4j.Logger

/**
 * The contract is that start() begins pushing states and locations into the subjects and stop()
 * ends it. Calls are expected in start/stop pairs.
 */
interface LocationObserver {

    fun start()

    fun stop()

    companion object {

        /**
         * Creates instance of [LocationObserver] based on Google Play Services availability.
         * As far as GMS are available, [FusedLocationValuesHelper] will be returned. Otherwise
         * [LocationValuesHelper] will be returned.
         *
         * @param context platform or application component
         * @param states RxJava subject for values emission
         *
         * @return instance of [LocationObserver]
         */
        fun createHelper(
                context: Context,
                states: Subject<ResultState>,
                locations: Subject<PrimitiveWrapper<DCLocation>>,
                gpxLoggingGatewayApi: GpxLoggingGatewayApi? = null,
                logger: Logger? = null
        ): LocationObserver = when {
            // The fused provider is used only when the check returns SUCCESS. Any other result,
            // such as missing, disabled or needing an update, falls back to the LocationManager
            // GPS provider.
            checkPlayServices(context) -> FusedLocationValuesHelper(
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(context),
                    states = states,
                    locations = locations,
                    gpxLoggingGatewayApi = gpxLoggingGatewayApi,
                    logger = logger
            )
            else -> LocationValuesHelper(
                    manager = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager),
                    states = states,
                    locations = locations,
                    gpxLoggingGatewayApi = gpxLoggingGatewayApi,
                    logger = logger
            )
        }

        /**
         * Checks availability of Google Play Services
         *
         * @param context platform or application component
         *
         * @return [Boolean] flag that represents availability of Google Play Services on device
         */
        private fun checkPlayServices(context: Context) =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                        ConnectionResult.SUCCESS
    }

}
