/*
 * A METRIC preview item: icon resource, unit text and styled value.
 */
package com.torrodex.coach.articles.values

import android.text.Spannable

data class PreviewValueItemMetric(val iconRes: Int, val metricUnit: String, val value: Spannable): PreviewValue(ViewType.METRIC)
