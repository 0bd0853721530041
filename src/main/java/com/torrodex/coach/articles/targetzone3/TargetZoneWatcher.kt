/*
 * Turns a live measure for one metric into target-zone states with a position from 0 to 1. The
 * init block only assembles a cold pipeline; start subscribes to it and pushes each result into a
 * PublishSubject, and stop disposes that subscription. Observers read the subject through
 * observeZone, so they receive only values emitted after they subscribe and while the watcher is
 * started. Errors from the measure stream are logged and end production until start is called
 * again.
 */
package com.torrodex.coach.articles.targetzone3

import com.torrodex.coach.articles.coaching2.RangeModel
import com.torrodex.coach.articles.coaching2.RangeType
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.tracking.DoubleRange
import com.torrodex.coach.articles.zones.TargetZoneValue
import com.torrodex.coach.articles.zones.ZoneState
import io.reactivex.disposables.CompositeDisposable

class TargetZoneWatcher(
    zone: RangeModel,
    measureProvider: MeasureProvider
) : TargetZoneSource {
    
    private val zoneType: RangeType = zone.zoneType
    private val logger by lazyLogger("TargetZoneWatcher(${zoneType.metric})")

    private val valueRange: DoubleRange
    private val widgetRange: DoubleRange
    override val displayRange: DoubleRange
    /**
     * Hot and without replay, so a late observer misses earlier zone values.
     */
    private val valueSubject: Subject<TargetZoneValue> = PublishSubject.create()
    private val zoneStream: Flowable<TargetZoneValue>
    private val disposables = CompositeDisposable()

    init {
        valueRange = zone.valueRange
        widgetRange = zone.widgetRange
        displayRange = zone.displayRange

        // Nothing is measured until start subscribes; each measure becomes a Double, with absence
        // mapped to the sentinel, and then becomes a zone value.
        zoneStream = measureProvider.observeMeasure(zoneType.metric)
            .map { ZoneValueMapper(it) }
            .map { toTargetZoneValue(it, zoneType) }


    }

    override fun observeZone(): Flowable<TargetZoneValue> {
        // LATEST keeps only the newest value for a slow consumer; hide keeps callers from casting
        // the result back to the Subject.
        return valueSubject.toFlowable(BackpressureStrategy.LATEST).hide()
    }

    override fun start() {
        // Clearing first means repeated start calls keep a single active subscription instead of
        // stacking them.
        disposables.clear()
        disposables.add(zoneStream
            .subscribe({
                valueSubject.onNext(it)
            }, {
                // The error is not forwarded to the subject, so observers keep waiting rather than
                // failing.
                logger.warn("zone watcher worker failed", it)
            }))
    }

    override fun stop() {
        disposables.clear()
    }

    
    /**
     * Branch order relies on widgetRange enclosing valueRange. With widget 60..180 and value
     * 100..140: 50 gives TOO_LOW 0.0, 80 gives TOO_LOW placed between 60 and 100, 120 gives NORMAL
     * within 100..140, 160 gives TOO_HIGH between 140 and 180, and 200 gives TOO_HIGH 1.0. The
     * sentinel is checked first so it never counts as TOO_LOW.
     */
    private fun toTargetZoneValue(value: Double, type: RangeType): TargetZoneValue {
        return when {
            // Empty zone value
            value == EMPTY_VALUE_WATCH -> {
                TargetZoneValue.EMPTY
            }
            // Zone lesser than or equal to widgetRange.min
            value <= widgetRange.min.toDouble() -> {
                TargetZoneValue(type, ZoneState.TOO_LOW, 0.0)
            }
            // Zone less than valueRange.min
            value < valueRange.min.toDouble() -> {
                TargetZoneValue(
                    type, ZoneState.TOO_LOW, DoubleRange.normalizeBetween(
                        value, widgetRange.min.toDouble(), valueRange.min.toDouble()
                    )
                )
            }

            // Zone lower or equal valueRange.max
            value <= valueRange.max.toDouble() -> {
                TargetZoneValue(
                    type, ZoneState.NORMAL, valueRange.normalize(value)
                )
            }
            // Zone lower than widgetRange.max
            value < widgetRange.max.toDouble() -> {
                TargetZoneValue(
                    type, ZoneState.TOO_HIGH, DoubleRange.normalizeBetween(
                        value, valueRange.max.toDouble(), widgetRange.max.toDouble()
                    )
                )
            }
            // Zone greater than or equal to widgetRange.max
            value >= widgetRange.max.toDouble() -> {
                TargetZoneValue(type, ZoneState.TOO_HIGH, 1.0)
            }
            // Only reached for NaN
            else -> {
                TargetZoneValue(
                    type,
                    ZoneState.NORMAL,
                    valueRange.normalize(value)
                )
            }
        }
    }

    companion object
}
