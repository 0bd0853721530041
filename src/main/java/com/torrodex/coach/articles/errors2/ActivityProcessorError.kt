/*
 * Wraps a thrown error with its category and an optional place string.
 */
package com.torrodex.coach.articles.errors2

data class ActivityProcessorError(
    val rawError: Throwable,
    val type: ErrorType,
    val place: String?
) {

    /**
     * NOTIFICATIONS and AUTOPAUSE are the only non-critical types.
     */
    enum class ErrorType(private val critical: Boolean) {
        NOTIFICATIONS(false),
        AUTOPAUSE(false),

        INITIALIZATION(true),
        TRACKER(true),
        STORAGE(true),
        UNEXPECTED(true);

        fun isCritical(): Boolean {
            return critical
        }
    }
}
