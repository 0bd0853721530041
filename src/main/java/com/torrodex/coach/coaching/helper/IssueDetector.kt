package com.torrodex.coach.coaching.helper

/**
 * What a parsed coaching object left out: the null items dropped from its arrays, gathered over its
 * parts.
 */
sealed class IssueDetector {

    abstract val issues: List<String>

    /** True when a part left something out; the converters refuse such an object in developer mode. */
    val suspicious: Boolean get() = issues.isNotEmpty()

    val message: String get() = issues.joinToString()

    /** A part with nothing to check. */
    class Static : IssueDetector() {
        override val issues: List<String> = emptyList()
    }

    /** The items of [raw] that [filtered] dropped as null, reported under [name]. */
    class ArrayWithNulls(name: String, raw: List<Any?>?, filtered: List<Any?>) : IssueDetector() {
        override val issues: List<String> =
            ((raw?.size ?: 0) - filtered.size).let { if (it > 0) listOf("$name: $it null") else emptyList() }
    }

    class Combiner(vararg detectors: IssueDetector) : IssueDetector() {
        override val issues: List<String> = detectors.flatMap { it.issues }
    }
}
