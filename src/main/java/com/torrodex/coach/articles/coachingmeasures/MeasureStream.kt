/*
 * Supplies a stream of optional measures for one metric, with the source chosen by the activity
 * status at subscription. Before start it emits one synthetic reading from a fixed table of
 * per-metric suppliers. Once started it relays the provider's values, holding back only an empty
 * first item. In any other status it replays lastValue, which the lambda passed to U fills from
 * each item's value.
 */
package com.torrodex.coach.articles.coachingmeasures

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import org.joda.time.DateTimeUtils
import io.reactivex.Single
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class MeasureStream(private val measureProvider: MeasureProvider,
                    private val metric: Metric) {
    private val lastValue = AtomicReference<DCMeasure>()
    /**
     * This flag is shared by every subscription of the instance. getAndSet clears it on the first
     * STARTED item, so at most one item is ever delayed, even if that first item was non-empty.
     */
    private val firstEmission = AtomicBoolean(true)

    private fun sourceOfMetric(): Flowable<Maybe<DCMeasure>> {
        return measureProvider.observeMeasureValues(metric, true)
    }

    fun select(status: DCActivityStatus): Flowable<Maybe<DCMeasure>> {
        // defer picks the branch and reads lastValue and the clock at each subscription, not when
        // select is called.
        return Flowable.defer {
            sourceFor(status)
        }.U {
            this.lastValue.set(it.value)
        }
    }

    /**
     * Any status other than CREATED, PRE_START_CHECKS_OK or STARTED replays lastValue, which is
     * null if nothing has been recorded yet.
     */
    private fun sourceFor(status: DCActivityStatus)
            : Publisher<Maybe<DCMeasure>> = when (status) {
        DCActivityStatus.CREATED, DCActivityStatus.PRE_START_CHECKS_OK -> Flowable.just(readMeasure(metric))
        DCActivityStatus.STARTED -> sourceOfMetric().p1 { item ->
            @Suppress("RxReturnValueIgnored")
            val first = firstEmission.getAndSet(false) && item.isEmpty()
            // Only an empty first item is tied to a one-second Single.timer; every other item is
            // wrapped at once.
            if (first) {
                Single.timer(1, TimeUnit.SECONDS).L { item }
            } else {
                Single.just(item)
            }
        }
        else -> Flowable.just(Maybe(lastValue.get()))
    }

    companion object {
        private val defaultValue: Number = 0

        private fun readMeasure(metric: Metric): Maybe<DCMeasure> {
            return try {
                // A metric with no supplier reads defaultValue 0, stamped with the current
                // wall-clock time.
                val value = suppliers[metric]?.call() ?: defaultValue
                Maybe(DCMeasure(
                        value,
                        System.currentTimeMillis(),
                        metric)
                )
            } catch (error: Exception) {
                // Supplier failures are rethrown unchecked; inside defer they reach the subscriber
                // as an error.
                throw RuntimeException(error)
            }
        }

        private val suppliers: MutableMap<Metric, Callable<Number>> = object : HashMap<Metric, Callable<Number>>() {
            init {
                put(Metric.SPEED_CURRENT, Callable { zeroValue() })

                // One Callable serves all three pace metrics, so each reads Integer.MAX_VALUE
                // before start.
                val maxValue = Callable { maxValue() }
                put(Metric.PACE, maxValue)
                put(Metric.PACE_AVG, maxValue)
                put(Metric.PACE_AVG_LAST_KM, maxValue)

                put(Metric.TIME, Callable { totalTime() })
            }

            private fun maxValue(): Number = Integer.MAX_VALUE

            private fun zeroValue(): Number = 0

            private fun totalTime(): Number = DateTimeUtils.b()
        }
    }
}
