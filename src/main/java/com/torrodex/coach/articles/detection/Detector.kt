/*
 * Reports whether some input looked suspicious, plus a message saying why. The composite combines
 * several detectors, and the list-size variant flags a list that is null or shrank when its nulls
 * were filtered out. Both of these compute each value lazily, once, on first read.
 */
package com.torrodex.coach.articles.detection

sealed class Detector {
    abstract val suspicious: Boolean

    abstract val message: String

    data class Static(
        override val suspicious: Boolean = false,
        override val message: String = ""
    ) : Detector()

    class CompositeDetector(vararg detectors: Detector) : Detector() {

        override val suspicious by lazy {
            detectors.any { it.suspicious }
        }

        // Message of the first suspicious detector, empty when none is suspicious
        override val message by lazy {
            detectors.firstOrNull { it.suspicious }?.message.orEmpty()
        }
    }

    class ListSizeDetector<T> constructor(
        private val type: String,
        private val original: List<T?>?,
        private val filtered: List<T>
    ) : Detector() {

        override val suspicious by lazy {
            // With 5 original entries and 3 after filtering, this is true and the message reads "2
            // null entries in (type array) detected)".
            original == null || original.size != filtered.size
        }

        override val message by lazy {
            when {
                original == null -> "Nullable ($type array) detected)"
                original.size == filtered.size -> ""
                else -> "${original.size - filtered.size} null entries in ($type array) detected)"
            }
        }
    }
}
