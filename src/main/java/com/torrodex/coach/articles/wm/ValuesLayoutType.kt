package com.torrodex.coach.articles.wm

/**
 * INLINE is the default layoutType of PictureValuesConfiguration.
 */
enum class ValuesLayoutType {
    INLINE,
    INLINE_BOTTOM,
    COLUMNS
}
