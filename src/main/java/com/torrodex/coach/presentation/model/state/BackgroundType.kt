package com.torrodex.coach.presentation.model.state

/**
 * The toolbar's background colour.
 */
enum class BackgroundType {
    WHITE,
    BLACK
}
