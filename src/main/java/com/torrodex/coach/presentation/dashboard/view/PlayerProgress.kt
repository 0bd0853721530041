package com.torrodex.coach.presentation.dashboard.view

/**
 * What the player's pause button draws around itself: a progress ring ([Type.PROGRESS], the
 * share done) or a notch ([Type.NOTCH], at a whole position).
 */
data class PlayerProgress(val type: Type, val value: Double) {
    enum class Type { PROGRESS, NOTCH }
}
