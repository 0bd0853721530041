package com.torrodex.coach.domain.entities.weight.model

import org.joda.time.Interval

/**
 * A weight [value] over an [interval].
 */
data class WeightIntervalEntry(val interval: Interval, val value: Double)
