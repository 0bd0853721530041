package com.torrodex.coach.articles.wm

/**
 * Stored as PictureStyle.type and PictureStyleItem.type.
 */
enum class PictureType {
    USER_PICTURE,
    STREET_MAP,
    RELIEF_MAP,
    URL
}
