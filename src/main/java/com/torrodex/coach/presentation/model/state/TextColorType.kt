package com.torrodex.coach.presentation.model.state

/**
 * The toolbar's text colour.
 */
enum class TextColorType {
    BLACK,
    WHITE
}
