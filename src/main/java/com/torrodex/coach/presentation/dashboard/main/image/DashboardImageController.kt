/*
 * Produces the stream of dashboard background images for one session. The last tab passed to
 * onTabSelected is combined with the session's image configuration. Tabs other than heart rate map
 * that configuration to a single image. The heart-rate tab switches to a live stream coloured by
 * heart-rate zone. Until both a tab and a configuration have been emitted, only the placeholder
 * from startWith is shown.
 */
package com.torrodex.coach.presentation.dashboard.main.image

import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.dashboard.DashboardSessionData
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.interactors.DashboardMainInteractor
import com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor
import com.torrodex.coach.domain.realEntities.dashboard.DashboardImageConfiguration
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTab
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.resources.DcResources
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class DashboardImageController @Inject constructor(
        private val tracking: DashboardTrackingValuesInteractor,
        private val interactor: DashboardMainInteractor,
        private val resources: DcResources
) {
    /**
     * Created without an initial tab, so combineLatest emits nothing until onTabSelected is first
     * called; new subscribers receive the last tab.
     */
    private val selectedPageSubject: BehaviorSubject<DashboardTab> = BehaviorSubject.create()

    fun onTabSelected(tab: DashboardTab) {
        selectedPageSubject.onNext(tab)
    }

    fun observeDashboardImage(data: DashboardSessionData): Flowable<DashboardImage> {
        return Flowables.combineLatest(
                selectedPageSubject.toFlowable(BackpressureStrategy.LATEST),
                interactor.listenImageConfiguration(data))
                .distinctUntilChanged()
                .switchMap { (tab, config) -> if (tab != DashboardTab.HEART_RATE) Flowable.just(getNormalDashboardImage(config)) else getHrDashboardImage() }
                .startWith(DashboardImage.ColorDashboardImage.placeHolderImage)
                .distinctUntilChanged()
    }

    private fun getNormalDashboardImage(config: DashboardImageConfiguration): DashboardImage {
        return when {
            // isVideoBased takes precedence over isImageEnabled and always yields the placeholder
            // colour.
            config.isVideoBased -> DashboardImage.ColorDashboardImage.placeHolderImage
            // If resources return no picture for this sport and gender, the placeholder colour is
            // used instead.
            config.isImageEnabled -> resources.getDashboardPicture(config.sportId, config.gender)
                ?.let { DashboardImage.SportDashboardImage(it) } ?: DashboardImage.ColorDashboardImage.placeHolderImage
            else -> DashboardImage.ColorDashboardImage.placeHolderImage
        }
    }

    private fun getHrDashboardImage(): Flowable<DashboardImage> {
        return tracking.observeHeartRatePercent().map { (measure, event) ->
            if (event.hasHrValue) getNormalHrDashboardImage(measure) else DashboardImage.ColorDashboardImage.placeHolderImage
        }.distinctUntilChanged()
    }

    private fun getNormalHrDashboardImage(measure: DCMeasure?): DashboardImage {
        // A null measure, a null value, or a value at or below zero is passed on as 0 to the zone
        // lookup.
        val value = measure?.value?.toInt()?.takeIf { it > 0 } ?: 0
        val hrZone = DCMeasureUtils.getHeartRateZoneNumber(value)
        return DashboardImage.ColorDashboardImage(HeartRateZone.byNumber(hrZone).colorId)
    }

    /**
     * Only VALUE_OK and VALUE_OVER_MAX count as a usable reading; every other sensor event shows
     * the placeholder.
     */
    private val HrSensorEvent.hasHrValue
        get() = this == HrSensorEvent.VALUE_OK || this == HrSensorEvent.VALUE_OVER_MAX
}
