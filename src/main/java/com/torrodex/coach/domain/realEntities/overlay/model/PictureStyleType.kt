/*
 * Enumerates four picture style kinds; the constants carry no data.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

enum class PictureStyleType {
    USER_PICTURE,
    STREET_MAP,
    RELIEF_MAP,
    URL
}
