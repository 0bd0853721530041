package com.torrodex.coach.articles.vocal

/**
 * Frequency of vocal coaching feedback.
 *
 * @param isTime    True if the frequency is measured in time
 * @param values    Pair containing the frequency values
 * @param available True if this frequency setting is available
 */
data class FrequencyValue @JvmOverloads constructor(
        val isTime: Boolean = false,
        val values: Pair<Int, Int> = Pair(0, 0),
        val available: Boolean = true
) {
    /**
     * Defaults to (0, 0) when no pair is given; firstValue and secondValue only read that pair.
     */
    val firstValue: Int
            get() = values.first

    val secondValue: Int
            get() = values.second
}
