/*
 * Turns the computed source manager's per-metric results into streams of optional measures, with
 * an optional transformation step. observeMeasureValues remembers the last ok value and, on a
 * non-ok result, hands off to delayLastValue, which replays that value or emits empty depending on
 * the metric's sensors and their connectivity. observeMeasuresRaw instead turns every non-ok
 * result into empty, and observeValueIf builds on it. All paths start from valuesOf, and
 * transformIf supplies the final per-value function.
 */
package com.torrodex.coach.articles.coachingmeasures

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.SourceResult
import com.torrodex.coach.articles.sources3.SensorsTracker
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.transform.MeasureTransformers
import java.util.concurrent.atomic.AtomicReference

class MeasureProvider(
    private val tracker: ComputedSourceManager,
    private val sensorController: SensorsTracker,
    private val transformers: MeasureTransformers,
) {
    /**
     * The identity hash in the logger name lets log lines from separate provider instances be told
     * apart.
     */
    private val logger by lazyLogger("MeasureProvider(${System.identityHashCode(this)})")

    fun createMeasureSource(metric: Metric): MeasureStream = MeasureStream(this, metric)

    /**
     * Same call as observeMeasureFor: values come back untransformed, with last-value replay.
     */
    fun observeMeasure(metric: Metric): Flowable<Maybe<DCMeasure>> =
        this.observeMeasureValues(metric, false)


    fun observeMeasureValues(metric: Metric, transformed: Boolean): Flowable<Maybe<DCMeasure>> {
        // A new reference is made on each call and is shared by every subscription to the returned
        // Flowable and by its fallback stream; it stays null until the first ok result.
        val lastKnownOkValue = AtomicReference<DCMeasure>()
        return valuesOf(
            metric = metric,
            extract = { wrapper ->
                if (wrapper.isOk()) {
                    // Stored before emitting so that a later non-ok result can replay this value.
                    lastKnownOkValue.set(wrapper.getOrThrow())
                    Flowable.just(Maybe(wrapper.getOrThrow()))
                } else {
                    // For a non-ok result, delayLastValue decides from sensor connectivity whether
                    // to replay or emit empty.
                    delayLastValue(metric, lastKnownOkValue)
                }
            },
        )
            .A0(transformIf(transformed))
    }

    fun observeValue(metric: Metric) = observeValueIf(metric, false)

    /**
     * The first lambda tests presence and the second unwraps with get.
     */
    fun observeValueIf(metric: Metric, transformed: Boolean): Flowable<DCMeasure> =
        observeMeasuresRaw(metric, transformed)
            .d0 { it.isPresent }
            .A0 { it.get() }


    /**
     * Unlike observeMeasureValues, a non-ok result becomes an empty Maybe here and no earlier
     * value is replayed.
     */
    fun observeMeasuresRaw(metric: Metric, transformed: Boolean): Flowable<Maybe<DCMeasure>> =
        valuesOf(metric = metric, extract = this::toMeasureFlowable)
            .W { logMetricMessage(metric, "subscribed") }
            .N { logMetricMessage(metric, "finalized") }
            .A0(transformIf(transformed))


    private fun emitLastKnownOk(
        lastKnownOkValue: AtomicReference<DCMeasure>,
        condition: Boolean,
    ): Flowable<Maybe<DCMeasure>> {
        // Emits exactly one element per call: the stored value if the condition holds, otherwise
        // empty.
        return Flowable.just(
            if (condition) {
                Maybe(lastKnownOkValue.get())
            } else {
                Maybe.empty()
            }
        )
    }

    private fun transformIf(shouldTransform: Boolean): (Maybe<DCMeasure>) -> Maybe<DCMeasure> {
        // The transformer reference is taken only when a transform is requested.
        val transform = if (shouldTransform) transformers::transform else null
        // With false, the lambda returns each measure unchanged.
        return { measure -> if (shouldTransform) measure.map(transform!!) else measure }
    }


    /**
     * extract converts each SourceResult for the metric into a Flowable of optional measures.
     */
    private fun valuesOf(
        metric: Metric,
        extract: (SourceResult<DCMeasure>) -> Flowable<Maybe<DCMeasure>>,
    ): Flowable<Maybe<DCMeasure>> = tracker
        .observeMeasureValues(metric)
        .l1(extract)

    // While the raw source is not ok, re-emits the last known ok value as long as
    // the sensors the metric depends on are connected.
    private fun delayLastValue(
        metric: Metric,
        lastKnownOkValue: AtomicReference<DCMeasure>,
    ): Flowable<Maybe<DCMeasure>> = tracker
        .observeMeasureSourceList(metric)
        .G {
            // With no sources listed, the result is false, so emitLastKnownOk emits empty.
            if (it.isEmpty()) {
                Flowable.just(false)
            } else {
                // Both must be true. A sensor the metric does not use counts as available, so a
                // list of only GPS depends on GPS connectivity alone.
                Flowable.combineLatest(gpsAvailable(it), heartRateAvailable(it)) { o1, o2 -> o1 && o2 }
            }
        }
        .l1 { emitLastKnownOk(lastKnownOkValue, it) }

    private fun toMeasureFlowable(wrapper: SourceResult<DCMeasure>): Flowable<Maybe<DCMeasure>> {
        return if (wrapper.isOk()) {
            Flowable.just(Maybe(wrapper.getOrThrow()))
        } else {
            Flowable.just(Maybe.empty<DCMeasure>())
        }
    }

    /**
     * Connectivity is observed only when the metric's sources include this sensor.
     */
    private fun gpsAvailable(it: List<MeasureSensor>): Flowable<Boolean> {
        return if (it.contains(MeasureSensor.GPS)) {
            sensorController.observeGpsConnected()
        } else {
            Flowable.just(true)
        }
    }

    private fun heartRateAvailable(it: List<MeasureSensor>): Flowable<Boolean> =
        if (it.contains(MeasureSensor.HR)) {
            sensorController.observeHrConnected()
        } else {
            Flowable.just(true)
        }

    private fun logMetricMessage(metric: Metric, message: String, vararg args: Any) {
        // Only HEART_RATE_CURRENT is logged; every other metric is silent.
        if (metric == Metric.HEART_RATE_CURRENT) {
            logger.info(message, *args)
        }
    }

    fun observeMeasureFor(metric: Metric): Flowable<Maybe<DCMeasure>> {
        return this.observeMeasureValues(metric, false)
    }
}
