package com.torrodex.coach.domain.performance

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.PerformanceGatewayApi
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.domain.performance.info.PerformanceRequestInfo
import com.torrodex.coach.domain.performance.status.BatteryOptimizationStatus
import com.torrodex.coach.domain.performance.status.PerformanceFeatureStatus
import com.torrodex.coach.domain.performance.status.PowerManagerStatus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function4
import javax.inject.Inject

/**
 * The settings that slow the tracking down (battery optimisation, the maker's power manager): their
 * status on this phone and whether the user should be asked to change them.
 */
class PerformanceInteractor @Inject constructor(
    gateway: PerformanceGatewayApi,
    buildConfiguration: BuildConfiguration
) {

    val deviceInfo = PerformanceDeviceInfo(buildConfiguration.device.manufacturer, buildConfiguration.device.model)

    val batteryOptimizationFeature = FeatureController<BatteryOptimizationStatus>(gateway.batteryOptimization())

    val powerManagerFeature = FeatureController<PowerManagerStatus>(gateway.powerManager())

    class FeatureController<T : PerformanceFeatureStatus>(private val feature: PerformanceGatewayApi.Feature<T>) {

        fun checkRequestStatus(): Single<PerformanceRequestInfo<T>> = Single.zip(
            feature.checkStatus(),
            feature.isRequestedDuringInstallation(),
            feature.isRequestedDuringCurrentSession(),
            feature.isNeverAgain(),
            Function4 { status: T, installation: Boolean, session: Boolean, neverAgain: Boolean ->
                PerformanceRequestInfo(status, PerformanceRequestInfo.Permission(installation, session, neverAgain))
            }
        )

        /** Remembers that the user was asked, and whether they asked never to be asked again. */
        fun setRequestedWithResult(neverAgain: Boolean): Completable = feature.setRequestResult(neverAgain)
    }
}
