/*
 * Pairs the stored landscape flag with the current training's sport to build the dashboard's
 * rotation config. Each time the saver emits, the sport is looked up again from the training data
 * that DashboardMetaInteractor holds at that moment.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.gateways.ScreenOrientationStateSaver

import io.reactivex.Flowable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class ScreenOrientationDashboardInteractor(
    private val saver: ScreenOrientationStateSaver,
    private val dashboardMetaInteractor: DashboardMetaInteractor,
    private val sportGateway: DCSportGatewayApi
) {

    /**
     * switchMapSingle drops a sport lookup that is still pending when a newer flag arrives, so a
     * stale sport is never paired with a newer flag.
     */
    fun observeScreenOrientationPreferenceConfig(): Flowable<ScreenOrientationPreferenceConfig> =
        saver.observeScreenOrientation()
            .switchMapSingle { isLandscapeActivated ->
                loadTrainingDataSport().map {
                    Pair(isLandscapeActivated, it)
                }
            }
            .map { (isLandscapeActivated, sport) ->
                ScreenOrientationPreferenceConfig(
                    activityAllowsRotation = checkActivityAllowsRotation(sport),
                    isLandscape = isLandscapeActivated
                )
            }

    /**
     * Elvis binds tighter than &&, so this reads (isVideoBased, or false with no training data) &&
     * isIndoor. A video-based indoor session gives true; anything else gives false.
     */
    private fun checkActivityAllowsRotation(sport: DCSport): Boolean {
        val trainingData = dashboardMetaInteractor.generalData.trainingData
        return trainingData?.isVideoBased ?: false && sport.isIndoor
    }

    /**
     * defer reads generalData on each subscription. Without a sport id it yields DCSport.NONE and
     * skips the gateway.
     */
    private fun loadTrainingDataSport(): Single<DCSport> = Single.defer {
        dashboardMetaInteractor.generalData.trainingData?.brand?.sportId?.let {
            sportGateway.getSport(it)
        } ?: Single.just(DCSport.NONE)
    }

    data class ScreenOrientationPreferenceConfig(
        val activityAllowsRotation: Boolean,
        val isLandscape: Boolean
    )
}
