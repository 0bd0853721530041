/*
 * GPS pre-processing gateway: condition check, connection with a timeout in seconds, location
 * check, location restart.
 */
package com.torrodex.coach.domain.activity.preprocessing

import io.reactivex.Single

interface GpsSensorPreProcessingGatewayApi {
    fun checkConnectionConditions(): Single<PreConnectionGpsResult>
    fun connect(timeoutSeconds: Int): Single<ConnectionGpsResult>
    fun checkLocationEnabled(): Single<Boolean>
    fun restartLocations()
}
