package com.torrodex.coach.domain.entities.coaching.activity

/**
 * A text told during coaching; some (the end of the session) come with a vibration.
 */
data class CoachingMessage @JvmOverloads constructor(
        val message: String,
        private val vibrate: Boolean = false
) {
    fun shouldVibrate(): Boolean = vibrate
}
