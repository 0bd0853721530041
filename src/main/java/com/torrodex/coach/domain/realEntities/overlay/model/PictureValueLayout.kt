/*
 * Declares three named layout constants, INLINE, INLINE_BOTTOM and COLUMNS, with no behaviour.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

enum class PictureValueLayout {
    INLINE,
    INLINE_BOTTOM,
    COLUMNS
}
