/*
 * Enum of three value layouts; PictureValuesConfiguration defaults to INLINE.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

enum class ValuesLayoutType {
    INLINE,
    INLINE_BOTTOM,
    COLUMNS
}
