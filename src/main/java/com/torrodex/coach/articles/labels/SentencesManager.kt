/*
 * Turns optional measure values into text pieces and chains sentence-building steps over a
 * StringBuffer. Extractors map a Maybe of DCMeasure to a Maybe holding its numeric value.
 * Formatters map that Maybe<Number> to a string and yield "" when it holds nothing, so a missing
 * value adds no text. Append steps take the buffer and either call L on one of the manager's
 * sentences, passing the buffer's append, or hand the buffer on unchanged in a Single. The nested
 * classes keep only their constructor values and reach formatting and sentences through the
 * manager they are given.
 */
package com.torrodex.coach.articles.labels

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.metrics.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource

class SentencesManager {

    private class ZetaNumberFormatter(
            private val metric: Metric,
            private val manager: SentencesManager
    ) : (Maybe<Number>) -> String {
        /**
         * When get() gives null, the let block is skipped and the elvis yields "", so an empty
         * Maybe never reaches the formatter.
         */
        override fun invoke(wrapper: Maybe<Number>) = wrapper.get()?.let {
            manager.formatMetricLine(manager.getFormatter().formatAltitude(it.toDouble()), metric)
        } ?: ""
    }

    private class BetaNumberFormatter(
            private val metric: Metric,
            private val manager: SentencesManager
    ) : (Maybe<Number>) -> String {
        override fun invoke(wrapper: Maybe<Number>) = wrapper.get()?.let {
            manager.formatMetricLine(manager.getFormatter().formatAltitude(it.toDouble()), metric)
        } ?: ""
    }

    private class DeltaNumberFormatter(
            private val metric: Metric,
            private val manager: SentencesManager
    ) : (Maybe<Number>) -> String {
        override fun invoke(wrapper: Maybe<Number>) = wrapper.get()?.let {
            manager.formatMetricLine(manager.getFormatter().formatAltitude(it.toDouble()), metric)
        } ?: ""
    }

    /**
     * This has the same shape as the altitude formatters above, but it formats with formatAscent
     * in place of formatAltitude.
     */
    private class EpsilonNumberFormatter(
            private val metric: Metric,
            private val manager: SentencesManager
    ) : (Maybe<Number>) -> String {
        override fun invoke(wrapper: Maybe<Number>) = wrapper.get()?.let {
            manager.formatMetricLine(manager.getFormatter().formatAscent(it.toDouble()), metric)
        } ?: ""
    }

    /**
     * Unlike the metric-line formatters, this one does not use formatMetricLine. It returns the
     * calories text with ", " appended.
     */
    private class ZetaLabelFormatter(
            private val metric: Metric,
            private val manager: SentencesManager
    ) : (Maybe<Number>) -> String {
        /**
         * A Maybe holding 12 gives formatCalories(12.0) + ", ". An empty Maybe gives "" with no
         * separator, so no stray comma is left behind.
         */
        override fun invoke(wrapper: Maybe<Number>) = wrapper.get()?.let {
            manager.getFormatter().formatCalories(it.toDouble()) + ", "
        } ?: ""
    }

    private class EtaRangeFormatter(
            private val metric: Metric,
            private val manager: SentencesManager
    ) : (Maybe<Number>) -> String {
        /**
         * toLong on a Double drops the fraction toward zero, so 3.9 becomes 3 before it reaches
         * formatTimeOfDay.
         */
        override fun invoke(wrapper: Maybe<Number>) = wrapper.get()?.let {
            // formatTimeOfDay returns a pair, which is unpacked by position into a value and its
            // translation. Both fill the dashboard label for this metric through formatString.
            val (value, translation) = manager.getFormatter().formatTimeOfDay(it.toLong())
            // The label is looked up with getDashboard on each call, not kept in a field, and the
            // result ends with ", " like the calories piece.
            manager.formatString(getDashboard(metric).label, value, translation) + ", "
        } ?: ""
    }


    /**
     * The extractors all share this one body. An absent measure and a measure whose value is null
     * both reach ofNullable as null.
     */
    private class ZetaNumberExtractor : (Maybe<DCMeasure>) -> Maybe<Number> {
        override fun invoke(it: Maybe<DCMeasure>) = Maybe.ofNullable(it.get()?.value)
    }

    private class AlphaNumberExtractor : (Maybe<DCMeasure>) -> Maybe<Number> {
        override fun invoke(it: Maybe<DCMeasure>) = Maybe.ofNullable(it.get()?.value)
    }

    private class BetaNumberExtractor : (Maybe<DCMeasure>) -> Maybe<Number> {
        override fun invoke(it: Maybe<DCMeasure>) = Maybe.ofNullable(it.get()?.value)
    }

    private class GammaNumberExtractor : (Maybe<DCMeasure>) -> Maybe<Number> {
        override fun invoke(it: Maybe<DCMeasure>) = Maybe.ofNullable(it.get()?.value)
    }

    private class DeltaNumberExtractor : (Maybe<DCMeasure>) -> Maybe<Number> {
        override fun invoke(it: Maybe<DCMeasure>) = Maybe.ofNullable(it.get()?.value)
    }

    private class EpsilonNumberExtractor : (Maybe<DCMeasure>) -> Maybe<Number> {
        override fun invoke(it: Maybe<DCMeasure>) = Maybe.ofNullable(it.get()?.value)
    }

    /**
     * One step per sentence kind; each takes a buffer and gives back an SingleSource over StringBuffer,
     * appending only when chained.
     */
    private class ZetaAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        /**
         * The manager is asked for the altitude sentence only when chained is true, with the
         * buffer's append passed to L. Otherwise no sentence is built and the buffer goes to Single.just
         * as is.
         */
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        manager
                                .getAltitudeSentence()
                                .L(it::append)
                    }
                    else -> {
                        Single.just(it)
                    }
                }
    }

    /**
     * Works like the step above, but the sentence comes from getHrPercentAvgPerKmSentence.
     */
    private class AlphaAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        /**
         * The when has only the chained flag to test, so the branch is fixed when the step is
         * constructed and is the same for every buffer.
         */
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        manager
                                .getHrPercentAvgPerKmSentence()
                                .L(it::append)
                    }
                    else -> {
                        // When not chained, the same buffer object is wrapped, so later steps
                        // still see what was written before.
                        Single.just(it)
                    }
                }
    }

    /**
     * Gives the average speed sentence when chained, and the buffer unchanged otherwise.
     */
    private class BetaAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        manager
                                .getSpeedAvgSentence()
                                .L(it::append)
                    }
                    else -> {
                        Single.just(it)
                    }
                }
    }

    /**
     * Gives the per-km average speed sentence when chained.
     */
    private class GammaAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        manager
                                .getSpeedAvgPerKmSentence()
                                .L(it::append)
                    }
                    else -> {
                        Single.just(it)
                    }
                }
    }

    /**
     * Gives the average temperature sentence when chained.
     */
    private class DeltaAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        manager
                                .getTempAvgSentence()
                                .L(it::append)
                    }
                    else -> {
                        Single.just(it)
                    }
                }
    }

    /**
     * Gives the per-km average temperature sentence when chained.
     */
    private class EpsilonAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        manager
                                .getTempAvgPerKmSentence()
                                .L(it::append)
                    }
                    else -> {
                        Single.just(it)
                    }
                }
    }

    /**
     * Gives the getAltitudeUpSentence sentence when chained. Each step returns a SingleSource over
     * StringBuffer, so steps of any kind can be chained in any order.
     */
    private class EtaAppendStep(
            private val chained: Boolean,
            private val manager: SentencesManager
    ) : (StringBuffer) -> SingleSource<out StringBuffer> {
        override fun invoke(it: StringBuffer) =
                when {
                    chained -> {
                        // The method reference binds this call's buffer, so the sentence is
                        // appended to the buffer given here and not to one held by the manager.
                        manager
                                .getAltitudeUpSentence()
                                .L(it::append)
                    }
                    else -> {
                        Single.just(it)
                    }
                }
    }
}
