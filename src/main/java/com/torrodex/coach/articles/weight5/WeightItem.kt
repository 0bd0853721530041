/*
 * Defines the closed set of row types in the edit-weight list. Each binder's isForItem matches
 * exactly one subtype, and MoreItem is a singleton with no data.
 */
package com.torrodex.coach.articles.weight5

import com.torrodex.coach.domain.Metric

sealed class WeightItem {
    data class TitleItem(
        val title: Int,
        val subtitle: Int
    ) : WeightItem()

    data class ValueItem(
        val title: CharSequence,
        val value: CharSequence,
        val metric: Metric
    ) : WeightItem()

    data class DateItem(
        val title: CharSequence,
        val value: CharSequence
    ) : WeightItem()

    object MoreItem : WeightItem()
}
