/*
 * Turns an optional number into a metric line: the formatter from manager renders the number as a
 * pace, then sentences wraps that text with metric.
 */
package com.torrodex.coach.articles.labels

import com.torrodex.coach.presentation.manager.vocal.SentencesManager

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe

class FormatDoubleValueAlt(
    private val manager: SentencesManager,
    private val metric: Metric,
    private val sentences: SentencesManager
) : (Maybe<Number>) -> String {

    override fun invoke(wrapper: Maybe<Number>): String {
        // An empty wrapper, or a null from either step, gives an empty string.
        return wrapper.get()?.let {
            SentencesManager.getFormatter(manager).formatPace(it.toDouble())
        }?.let {
            SentencesManager.formatMetricLine(sentences, it, metric)
        } ?: ""
    }

}
