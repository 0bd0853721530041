/*
 * Wraps a pair of integers with a time flag and an availability flag, and exposes both halves of
 * the pair as direct properties.
 */
package com.torrodex.coach.domain.entities.vocal

import com.torrodex.coach.domain.utils.Pair

data class FrequencyValue @JvmOverloads constructor(val isTime: Boolean = false,
                          val values: Pair<Int, Int> = Pair(0, 0),
                          val available: Boolean = true) {
    val first: Int get() = values.first
    val second: Int get() = values.second
}
