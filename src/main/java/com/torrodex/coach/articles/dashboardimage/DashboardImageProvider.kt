/*
 * Chooses the dashboard background for the selected tab of a session. Tabs sent through selectTab
 * are paired with the session's loaded config. The heart-rate tab then follows live sensor events
 * mapped to zone colours, while every other tab gets one image built from the config. Equal
 * consecutive values are dropped after each mapping so subscribers see only changes, and the
 * default colour is the fallback throughout.
 */
package com.torrodex.coach.articles.dashboardimage

import com.torrodex.coach.articles.dashboard9.DashboardConfig
import com.torrodex.coach.articles.dashboard9.DashboardTab
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.dashboardimage.DashboardImage.ColorDashboardImage
import com.torrodex.coach.articles.dashboardimage.DashboardImage.SportDashboardImage
import com.torrodex.coach.articles.common.SportRepository
import com.torrodex.coach.articles.glide.HeartRateZone
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.interactors.ActivityFeedSource
import com.torrodex.coach.articles.interactors.ActivityRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.tracking.ActivityStats
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData

class DashboardImageProvider(
    private val tracking: ActivityFeedSource,
    private val interactor: ActivityRepository,
    private val resources: SportRepository
) {
    /**
     * Starts empty, then holds the last tab passed to selectTab and replays it to each new
     * subscriber.
     */
    private val selectedPageSubject = BehaviorSubject.create<DashboardTab>()

    private fun observeHeartRateImage(): Flowable<DashboardImage> = tracking
        .observeHeartRateEvents()
        .map { (measure, event) ->
            if (isValueEvent(event)) buildMeasureImage(measure) else ColorDashboardImage()
        }
        .distinctUntilChanged()

    /**
     * Only these two events count as carrying a reading; any other event shows the default colour.
     */
    private fun isValueEvent(event: HrSensorEvent) =
        event == HrSensorEvent.VALUE_OK || event == HrSensorEvent.VALUE_OVER_MAX

    private fun buildMeasureImage(measure: DCMeasure?): DashboardImage {
        // Truncates the reading and maps null or non-positive values to 0 before the zone lookup:
        // 142.7 gives 142, while -5 or null gives 0.
        val value = measure?.value?.toInt()?.takeIf { it > 0 } ?: 0
        val index = ActivityStats.toHeartRateZone(value)
        val zone = HeartRateZone.fromIndex(index)
        return ColorDashboardImage(zone.colorId)
    }

    private fun buildConfigImage(config: DashboardConfig) = when {
        // An empty config is checked before hasSport, and a config with neither flag also falls
        // back to the default colour.
        config.isEmpty -> ColorDashboardImage()
        config.hasSport -> SportDashboardImage(
            resources.getSportImageUrl(config.sportCode, config.gender)
        )
        else -> ColorDashboardImage()
    }

    fun observeDashboardImages(data: SessionData): Flowable<DashboardImage> {
        return Flowables.a(
            selectedPageSubject.toFlowable(BackpressureStrategy.LATEST),
            interactor.loadRecords(data)
        )
            .distinctUntilChanged()
            .l1 { (selectedItem, config) ->
                // The heart rate tab follows the live zone colour, other tabs show the configured image
                when (selectedItem) {
                    DashboardTab.HEART_RATE -> observeHeartRateImage()
                    else -> Flowable.just(buildConfigImage(config))
                }
            }
            .b1(ColorDashboardImage())
            .distinctUntilChanged()
    }

    fun selectTab(tab: DashboardTab) {
        selectedPageSubject.onNext(tab)
    }
}
