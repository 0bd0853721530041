/*
 * Turns an optional number into a metric line: the formatter from manager renders it as a
 * duration, then sentences wraps that text with metric.
 */
package com.torrodex.coach.articles.labels

import com.torrodex.coach.presentation.manager.vocal.SentencesManager

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe

class FormatLongValue(
    private val manager: SentencesManager,
    private val metric: Metric,
    private val sentences: SentencesManager
) : (Maybe<Number>) -> String {

    override fun invoke(wrapper: Maybe<Number>): String {
        // toLong truncates, so 61.7 is formatted as 61; an empty wrapper gives an empty string.
        return wrapper.get()?.let {
            SentencesManager.getFormatter(manager).formatDuration(it.toLong())
        }?.let {
            SentencesManager.formatMetricLine(sentences, it, metric)
        } ?: ""
    }

}
