package com.torrodex.coach.presentation.model.state

/**
 * The toolbar's back arrow: blue, white or none.
 */
enum class BackIconType {
    BLUE,
    WHITE,
    NONE
}
