/*
 * Turns an optional number into a metric line: the formatter from manager renders it as a cadence,
 * then sentences wraps that text with metric.
 */
package com.torrodex.coach.articles.labels

import com.torrodex.coach.presentation.manager.vocal.SentencesManager

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe

class FormatIntValue(
    private val manager: SentencesManager,
    private val metric: Metric,
    private val sentences: SentencesManager
) : (Maybe<Number>) -> String {

    override fun invoke(wrapper: Maybe<Number>): String {
        // toInt truncates, so 172.9 is formatted as 172; an empty wrapper gives an empty string.
        return wrapper.get()?.let {
            SentencesManager.getFormatter(manager).formatCadence(it.toInt())
        }?.let {
            SentencesManager.formatMetricLine(sentences, it, metric)
        } ?: ""
    }

}
