/*
 * Pairs a Joda Interval with a single Double value.
 */
package com.torrodex.coach.articles.weight3

import com.torrodex.coach.domain.entities.weight.model.WeightEntry

import org.joda.time.Interval

data class WeightIntervalEntry(val interval: Interval, val value: Double)
